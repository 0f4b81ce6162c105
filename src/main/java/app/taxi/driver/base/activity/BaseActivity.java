/*
 * A generic base screen that connects the app state to a presenter. onCreate takes the shared
 * DriverPaymentState, uses it as the child manager and its actor field as the actor, then asks the
 * child manager for a presenter. onStart and onStop forward to that presenter. The type parameters
 * are cast without checks, so subclasses must choose types the state actually matches.
 */
package app.taxi.driver.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.taxi.core.ui.common.presenter.Presenter;
import app.taxi.core.ui.screen.ActorContract;
import app.taxi.core.ui.screen.ChildManager;

import core.taxi.driver.state.app.DriverPaymentState;

import java.util.Optional;

/**
 * A screen of the app. It takes the app's one actor and child manager, and the presenter that the
 * child manager makes for it; the presenter is the screen's callback and runs while it is started.
 */
@SuppressWarnings("unchecked")
public class BaseActivity<TActor extends ActorContract, TChildManager extends ChildManager, TCallback>
        extends AppCompatActivity {
    public Presenter presenter;
    private TActor actor;
    private TChildManager childManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DriverPaymentState state = DriverPaymentState.get(this);
        childManager = (TChildManager) state;
        actor = (TActor) state.actor;
        // Must come after childManager is set, because createPresenter reads it.
        presenter = createPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter can be null if the child manager made none.
        if (presenter != null) presenter.onStart();
    }

    @Override
    public void onStop() {
        // The presenter stops before the activity does, the reverse of the order in onStart.
        if (presenter != null) presenter.onStop();
        super.onStop();
    }

    public Presenter createPresenter() {
        return childManager.createPresenter(this);
    }

    public TCallback getCallback() {
        // The cast is unchecked, so the presenter must implement TCallback; a null presenter gives
        // null.
        return (TCallback) presenter;
    }

    public Optional<TCallback> optionalCallback() {
        return Optional.ofNullable(getCallback());
    }

    public TActor getActor() {
        return actor;
    }

    public TChildManager getNavigationHelper() {
        return childManager;
    }

    public boolean hasFixedMenu() {
        return false;
    }

    /** The toolbar's back or close icon leaves the screen. */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // Returning true marks the up navigation as handled.
        return true;
    }
}

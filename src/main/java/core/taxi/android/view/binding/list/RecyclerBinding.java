/*
 * Binds a RecyclerView to a list-valued widget. The constructor sets the layout manager, nested
 * scrolling, an optional decoration, the animator and the adapter. setValue then hands each whole
 * list to the adapter, which must be both a RecyclerView adapter and a Consumer of that list.
 */
package core.taxi.android.view.binding.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.taxi.android.ui.binding.ProgressBinding;

import core.taxi.common.ui.widget.ListWidget;

import java.util.function.Consumer;

/** A RecyclerView whose adapter takes the list the presenter gives. */
public class RecyclerBinding<T> extends ProgressBinding<RecyclerView> implements ListWidget<T> {
    /**
     * Kept only as its consumer side; the view holds the same object as its adapter.
     */
    public final Consumer<T> adapter;

    /** A null layout manager means a vertical list. */
    public <A extends RecyclerView.Adapter<?> & Consumer<T>> RecyclerBinding(RecyclerView view, A adapter,
        RecyclerView.LayoutManager layoutManager, boolean nestedScrolling,
        RecyclerView.ItemDecoration decoration, RecyclerView.ItemAnimator animator) {
        super(view);
        this.adapter = adapter;
        view.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(view.getContext()));
        view.setNestedScrollingEnabled(nestedScrolling);
        if (decoration != null) view.addItemDecoration(decoration);
        // Set even when null, which turns item animations off.
        view.setItemAnimator(animator);
        view.setAdapter(adapter);
    }

    @Override
    public void setValue(T value) {
        adapter.accept(value);
    }
}

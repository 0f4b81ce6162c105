package core.taxi.driver.state.app;

import android.os.Handler;
import android.os.Looper;

import app.taxi.core.ui.screen.ActorContract;

import dispatch.DispatchServer;

import java.util.function.Consumer;

/** What presenters call to read and change the session; it asks the dispatch server. */
public class DriverPaymentActor implements ActorContract {
    public final DriverPaymentState state;
    public final DispatchServer server;

    public DriverPaymentActor(DriverPaymentState state) {
        this.state = state;
        this.server = state.server;
    }

    /** Runs the server's answer on the main thread after the current step, as a reply would come. */
    public void reply(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The length of the code the server sent; 0 when it sent none. */
    public int codeLength() {
        return server.code == null ? 0 : server.code.length();
    }

    /** Asks the server whether the code is the one it sent; a right one signs the driver in. */
    public void checkCode(String code, Consumer<Boolean> answer) {
        reply(() -> {
            boolean right = code.equals(server.code);
            if (right) server.signedIn = true;
            answer.accept(right);
        });
    }

    public void resendCode() {
        server.resendCode();
    }

    public void signOut(Runnable done) {
        reply(() -> {
            server.signedIn = false;
            done.run();
        });
    }
}

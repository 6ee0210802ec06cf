/*
 * Back callback whose b() reads the Function0 held in a Compose State at call time and runs it, so
 * the most recent lambda handles the call.
 */
package app.backgesture;

import androidx.compose.runtime.State;

import app.activity.u_2;

public final class ComposeBackCallback extends u_2 {
    public final State callbackState;

    public ComposeBackCallback(boolean z, State state) {
        super(z);
        this.callbackState = state;
    }

    @Override
    public final void b() {
        ((kotlin.jvm.functions.Function0) this.callbackState.getValue()).invoke();
    }
}

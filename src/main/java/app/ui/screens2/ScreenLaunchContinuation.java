/*
 * Saves the locals and the result of a suspended AlbumGrid.launchScreen call so that it can pick
 * up again after the pause. The fields carry the action and the screen states across the
 * suspension, and continuationFlags marks the resume.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class ScreenLaunchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.functions.Function0 action;
    public MutableState firstState;
    public MutableState secondState;
    public MutableState thirdState;
    public MutableIntState firstIntState;
    public MutableIntState secondIntState;
    /**
     * Receives the value or failure produced by the awaited step, for launchScreen to read when it
     * resumes.
     */
    public Object result;
    public int continuationFlags;

    public ScreenLaunchContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set before the call, so launchScreen can tell this resume apart from a
        // first call.
        this.continuationFlags |= Integer.MIN_VALUE;
        // Resumes the suspended launchScreen call with this continuation.
        return AlbumGrid.launchScreen(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, this);
    }
}

/*
 * Computes a list index from Compose state and reports it through onIndexChanged on each run.
 * invoke creates a fresh instance and runs invokeSuspend to completion; nothing suspends. The
 * mode, items and offset states are only read here. The result leaves the job solely through the
 * callback.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class IndexCorrectionJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 onIndexChanged;
    public final MutableState mode;
    public final MutableState items;
    public final MutableIntState offset;

    public IndexCorrectionJob(kotlin.jvm.functions.Function1 onIndexChanged, MutableState mutableState, MutableState mutableState2, MutableIntState mutableIntState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onIndexChanged = onIndexChanged;
        this.mode = mutableState;
        this.items = mutableState2;
        this.offset = mutableIntState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        MutableState mutableState = this.items;
        MutableIntState mutableIntState = this.offset;
        return new IndexCorrectionJob(this.onIndexChanged, this.mode, mutableState, mutableIntState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IndexCorrectionJob indexCorrectionJob = (IndexCorrectionJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit j = kotlin.Unit.INSTANCE;
        indexCorrectionJob.invokeSuspend(j);
        return j;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // This default is reported when the mode is not BROWSING, when the list is empty, or when
        // the offset reaches past the start of the list.
        int iSize = 0;
        // While browsing, the index counts back from the end of the list, never below 0
        if (((CleanupPhase) this.mode.getValue()) == CleanupPhase.BROWSING) {
            MutableState mutableState = this.items;
            if (!((List) mutableState.getValue()).isEmpty()) {
                // Example: 10 items and offset 3 give 10 - 3 - 1 = 6; offset 12 gives -3, so 0 is
                // kept.
                int iSize2 = (((List) mutableState.getValue()).size() - this.offset.getIntValue()) - 1;
                if (iSize2 >= 0) {
                    iSize = iSize2;
                }
            }
        }
        Integer num = new Integer(iSize);
        // The callback fires on every run, even when the index equals the one reported last time.
        this.onIndexChanged.invoke(num);
        return kotlin.Unit.INSTANCE;
    }
}

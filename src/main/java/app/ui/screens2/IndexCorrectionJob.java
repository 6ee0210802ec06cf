package app.ui.screens2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

/**
 * Coroutine that reports one index to onIndexChanged each time it runs.
 */
public final class IndexCorrectionJob extends p0.i_2 implements w0.e_2 {
    public final w0.c_2 onIndexChanged;
    public final MutableState mode;
    public final MutableState items;
    public final MutableIntState offset;

    public IndexCorrectionJob(w0.c_2 onIndexChanged, MutableState mutableState, MutableState mutableState2, MutableIntState mutableIntState, n0.c_2 continuation) {
        super(2, continuation);
        this.onIndexChanged = onIndexChanged;
        this.mode = mutableState;
        this.items = mutableState2;
        this.offset = mutableIntState;
    }

    @Override
    public final n0.c_2 create(Object obj, n0.c_2 continuation) {
        MutableState mutableState = this.items;
        MutableIntState mutableIntState = this.offset;
        return new IndexCorrectionJob(this.onIndexChanged, this.mode, mutableState, mutableIntState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        IndexCorrectionJob indexCorrectionJob = (IndexCorrectionJob) create((F0.D_2) obj, (n0.c_2) obj2);
        j0.n_2 j = j0.n_2.a;
        indexCorrectionJob.invokeSuspend(j);
        return j;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a1.c_2.s(obj);
        int iSize = 0;
        // While browsing, the index counts back from the end of the list, never below 0
        if (((CleanupPhase) this.mode.getValue()) == CleanupPhase.BROWSING) {
            MutableState mutableState = this.items;
            if (!((List) mutableState.getValue()).isEmpty()) {
                // Example: 10 items and offset 3 give 10 - 3 - 1 = 6, while offset 10 gives -1,
                // which is clamped to 0. Outside BROWSING, or with an empty list, the index
                // reported is 0.
                int iSize2 = (((List) mutableState.getValue()).size() - this.offset.getIntValue()) - 1;
                if (iSize2 >= 0) {
                    iSize = iSize2;
                }
            }
        }
        Integer num = new Integer(iSize);
        this.onIndexChanged.invoke(num);
        return j0.n_2.a;
    }
}

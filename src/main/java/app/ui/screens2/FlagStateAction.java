/*
 * Runs a one-shot action over a single MutableState, chosen by mode. Most modes write TRUE, FALSE
 * or null, some toggle a Boolean, and mode 6 returns the held Set instead of Unit. The toggle
 * modes unbox the current value first, so the state must hold a non-null Boolean there.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// mode=操作类型(0~18 及其他): 对单个状态执行无参操作(置真/置假/取反/清空/读取)
public final class FlagStateAction implements Function0 {
    public final int mode;       // 操作类型
    public final MutableState state;

    public FlagStateAction(MutableState state, int mode) { this.mode = mode; this.state = state; }

    @Override public final Object invoke() {
        switch (mode) {
            case 0: state.setValue(Boolean.TRUE); return Unit.INSTANCE;
            // Toggling reads and then writes: TRUE becomes FALSE and FALSE becomes TRUE.
            case 1: { MutableState local = state; local.setValue(!((Boolean)local.getValue())); return Unit.INSTANCE; } // 取反
            case 2: { MutableState local = state; local.setValue(!((Boolean)local.getValue())); return Unit.INSTANCE; } // 取反
            case 3: state.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 4: state.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 5: state.setValue(null); return Unit.INSTANCE;
            // Returns the state's current value cast to Set, while the other modes return Unit.
            // The cast throws if the state holds any other type.
            case 6: { Set s = (Set)state.getValue(); return s; }
            // TRUE is written only when AlbumToolbar.isSet returns false for this state. Otherwise
            // nothing is written.
            case 7: { MutableState local = state; if (!AlbumToolbar.isSet(local)) local.setValue(Boolean.TRUE); return Unit.INSTANCE; }
            case 8: { MutableState local = state; local.setValue(!((Boolean)local.getValue())); return Unit.INSTANCE; } // 取反
            case 9: state.setValue(null); return Unit.INSTANCE;
            case 10: state.setValue(Boolean.TRUE); return Unit.INSTANCE;
            case 11: state.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 12: state.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 13: state.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 14: state.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 15: state.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 16: state.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 17: state.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 18: state.setValue(null); return Unit.INSTANCE;
            // Modes above 18 and negative modes also clear the state to null.
            default: state.setValue(null); return Unit.INSTANCE;
        }
    }
}

/*
 * Reads the State's value at call time, not at construction. Modes 0 to 2 return that value cast
 * to a type, while the default branch runs it as a Function0.
 */
package app.ui.screens2;

import androidx.compose.runtime.State;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// mode: 0=返回Float, 1=返回List, 2=返回Set, 其他=调用 state 中保存的函数并返回 Unit
public final class StateValueAction implements Function0 {
    public final int mode;       // 返回类型分类
    public final State state;

    public StateValueAction(State state, int mode) { this.mode = mode; this.state = state; }

    @Override public final Object invoke() {
        switch (mode) {
            // The Number is narrowed to float and returned boxed; for example, an Integer 3 yields
            // 3.0f.
            case 0: return ((Number)state.getValue()).floatValue();
            case 1: return (List)state.getValue();
            case 2: return (Set)state.getValue();
            // Negative modes and modes above 2 land here, and the state must then hold a
            // Function0.
            default: ((Function0)state.getValue()).invoke(); return Unit.INSTANCE;
        }
    }
}

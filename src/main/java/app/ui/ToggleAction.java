/*
 * Holds many zero-argument callbacks in one class, with the kind fixed at construction deciding
 * what happens to a single MutableState. Most kinds write a constant, null or a flipped Boolean.
 * Kind 12 returns the state's value instead of Unit. Kinds 13, 17, 18 and 26 go through helper
 * functions in DialogComposables2 and AlbumGrid rather than calling setValue. Any kind with no
 * case of its own writes true.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.navigation.AppScreen;
import app.ui.screens2.AlbumGrid;
import app.ui.screens2.DialogComposables2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.util.Set;

/**
 * One class serves many zero-argument UI callbacks. The kind picks what is written, so the state's
 * value type must fit the kind: Boolean for the toggles, a nullable value for the clears, an
 * AppScreen for kind 0.
 */
public final class ToggleAction implements Function0 {
    /**
     * kind is not validated, and each instance keeps its value for its whole life.
     */
    public final int kind;
    public final MutableState state;

    public ToggleAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                mutableState.setValue(AppScreen.SETTINGS);
                return Unit.INSTANCE;
            case 1:
                // Kinds 1, 7, 14, 15, 23 and 25 write null. Code that later unboxes the state as a
                // Boolean would then throw, so these kinds need a nullable value type.
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                // Kinds 4, 5 and 16 unbox the current value, so a null in the state throws
                // NullPointerException.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 5:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 8:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                // This is the only branch that returns data. The cast throws ClassCastException if
                // the state holds a non-Set value, and a null value is returned as null.
                return (Set) mutableState.getValue();
            case 13:
                // Writes true only when isShown reports false, so calling again while the state is
                // already shown changes nothing.
                if (!DialogComposables2.isShown(mutableState)) {
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 14:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 15:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 16:
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 17:
                // Kinds 17 and 18 delegate both directions to setShown with no prior check, unlike
                // kind 13.
                DialogComposables2.setShown(mutableState, true);
                return Unit.INSTANCE;
            case 18:
                DialogComposables2.setShown(mutableState, false);
                return Unit.INSTANCE;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 24:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 26:
                AlbumGrid.setFlag(mutableState, false);
                return Unit.INSTANCE;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // This write of true covers kinds 29 and above and negative kinds. It is the opposite
            // of the false that most Boolean kinds write.
            default:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}

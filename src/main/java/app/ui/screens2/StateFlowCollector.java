/*
 * Collects flow values into a Compose state, using kind to decide how each value is applied. Kinds
 * 0 to 2 read the value as a number and hand its float to AlbumGrid.updateFloat. Any other kind
 * expects a Boolean and only ever sets the state to true.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;

public final class StateFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final MutableState state;

    public StateFlowCollector(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                // The value must be a Number here, or the cast throws.
                AlbumGrid.updateFloat(((Number) value).floatValue(), this.state);
                break;
            case 1:
                AlbumGrid.updateFloat(((Number) value).floatValue(), this.state);
                break;
            case 2:
                AlbumGrid.updateFloat(((Number) value).floatValue(), this.state);
                break;
            default:
                // A false value leaves the state unchanged, so once true, the state stays true as
                // far as this collector is concerned.
                if (((Boolean) value).booleanValue()) {
                    this.state.setValue(Boolean.TRUE);
                    break;
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

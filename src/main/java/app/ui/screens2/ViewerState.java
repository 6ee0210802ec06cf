/*
 * Immutable holder of initialIndex with value semantics: two instances are equal exactly when
 * their indexes match, and hashCode agrees with equals. toString gives, for example,
 * ViewerState(initialIndex=3).
 */
package app.ui.screens2;

public final class ViewerState {
    public final int initialIndex;

    public ViewerState(final int initialIndex) {
        this.initialIndex = initialIndex;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ViewerState)) return false;
        final ViewerState that = (ViewerState) obj;
        return this.initialIndex == that.initialIndex;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(initialIndex);
    }

    @Override
    public final String toString() {
        return "ViewerState(initialIndex=" + initialIndex + ")";
    }
}

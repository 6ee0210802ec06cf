/*
 * A config with no fields: equals treats any two instances as equal, and hashCode always returns
 * the same number.
 */
package app.ui.components;

public final class GlassBottomSheetConfig {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof GlassBottomSheetConfig) {
            if (Float.compare(0.92F, 0.92F) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes 24, 0.92F and true with the usual multiply-by-31 scheme; these are the same values
        // that toString reports.
        int hash = (Integer.hashCode(24) * 31 + Float.hashCode(0.92F)) * 31;
        return Boolean.hashCode(true) + hash;
    }

    @Override
    public final String toString() {
        return "GlassBottomSheetConfig(cornerRadius=24, glassBackgroundAlpha=0.92, useAdaptiveTextColor=true)";
    }
}

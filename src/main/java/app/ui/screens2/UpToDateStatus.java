/*
 * Represents the up-to-date update status as a value type: all instances are equal to each other
 * and share one fixed hash and one fixed string.
 */
package app.ui.screens2;

public final class UpToDateStatus extends UpdateStatus {
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Equality is decided by type alone, since the class has no fields.
            return other instanceof UpToDateStatus;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash of the fixed version string "3.3.3".
        return 48520445;
    }

    @Override
    public final String toString() {
        return "UpToDate(currentVersion=3.3.3)";
    }
}

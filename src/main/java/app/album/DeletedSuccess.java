/*
 * A DeleteResult success case whose deleted list is always Kotlin's EmptyList, so all instances
 * are equal, share hash 0 and print as Success(deleted=[]).
 */
package app.album;

import kotlin.collections.EmptyList;

public final class DeletedSuccess extends DeleteResult {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeletedSuccess)) {
            return false;
        }
        EmptyList deleted = EmptyList.INSTANCE;
        // Compares EmptyList with itself, so this is true for any DeletedSuccess.
        if (deleted.equals(deleted)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Success(deleted=" + EmptyList.INSTANCE + ")";
    }
}

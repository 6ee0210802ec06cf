/*
 * DownloadResult carrying an int reason and compared by value: two LoadFailed objects with the
 * same reason are equal and hash alike. toString prints the label Failed, giving Failed(reason=2)
 * for reason 2.
 */
package app.ui.screens2;

import app.state.DownloadResult;

public final class LoadFailed extends DownloadResult {
    public final int reason;

    public LoadFailed(final int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadFailed)) {
            return false;
        }
        final LoadFailed that = (LoadFailed) obj;
        return this.reason == that.reason;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    @Override
    public final String toString() {
        return "Failed(reason=" + this.reason + ")";
    }
}

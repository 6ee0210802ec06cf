/*
 * Holds three lists for one cleanup batch (images, group ids and integer group boundaries) and
 * gives the batch value semantics. equals, hashCode and toString each work field by field over
 * those lists, in that order.
 */
package app.album;

import com.drameza.v3.data.model.ImageFile;

import java.util.List;

public final class AlbumCleanupBatch {
    public final List<ImageFile> images;
    public final List<String> groupIds;
    public final List<Integer> groupBoundaries;

    /**
     * Stores the three lists as passed, with no copying and no null checks; a null list later
     * makes equals and hashCode throw NullPointerException.
     */
    public AlbumCleanupBatch(List<ImageFile> arrayList, List<String> arrayList2, List<Integer> arrayList3) {
        this.images = arrayList;
        this.groupIds = arrayList2;
        this.groupBoundaries = arrayList3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlbumCleanupBatch)) {
            return false;
        }
        AlbumCleanupBatch other = (AlbumCleanupBatch) obj;
        if (this.images.equals(other.images) && this.groupIds.equals(other.groupIds) && this.groupBoundaries.equals(other.groupBoundaries)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the list hashes as ((images*31)+groupIds)*31+groupBoundaries, so equal batches
        // hash equally; e.g. list hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
        return this.groupBoundaries.hashCode() + ((this.groupIds.hashCode() + (this.images.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AlbumCleanupBatch(images=");
        sb.append(this.images);
        sb.append(", groupIds=");
        sb.append(this.groupIds);
        sb.append(", groupBoundaries=");
        sb.append(this.groupBoundaries);
        sb.append(")");
        return sb.toString();
    }
}

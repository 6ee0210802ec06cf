/*
 * Value holder for three results of a load (allImages, imagesExcludingTabula and systemBuckets),
 * whose equals, hashCode and toString each go over the fields in that order.
 */
package app.album;

import java.util.ArrayList;
import java.util.List;

public final class LoadResult {
    public final ArrayList allImages;
    public final ArrayList imagesExcludingTabula;
    public final List systemBuckets;

    /**
     * Keeps the lists by reference without null checks, so a null field makes equals and hashCode
     * throw NullPointerException.
     */
    public LoadResult(ArrayList arrayList, ArrayList arrayList2, List list) {
        this.allImages = arrayList;
        this.imagesExcludingTabula = arrayList2;
        this.systemBuckets = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadResult)) {
            return false;
        }
        LoadResult other = (LoadResult) obj;
        if (this.allImages.equals(other.allImages) && this.imagesExcludingTabula.equals(other.imagesExcludingTabula) && this.systemBuckets.equals(other.systemBuckets)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same ((a*31)+b)*31+c mix as AlbumCleanupBatch, so swapping two lists between
        // fields usually changes the hash.
        return this.systemBuckets.hashCode() + ((this.imagesExcludingTabula.hashCode() + (this.allImages.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LoadResult(allImages=");
        sb.append(this.allImages);
        sb.append(", imagesExcludingTabula=");
        sb.append(this.imagesExcludingTabula);
        sb.append(", systemBuckets=");
        sb.append(this.systemBuckets);
        sb.append(")");
        return sb.toString();
    }
}

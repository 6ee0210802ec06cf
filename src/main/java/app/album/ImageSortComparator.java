/*
 * One Comparator class whose integer mode, fixed at construction, picks which element type both
 * arguments are cast to and which key decides the order. Every branch defers to Kotlin's
 * compareValues, and descending orders come from passing the second argument first. Elements of
 * the wrong type for the mode throw ClassCastException.
 */
package app.album;

import com.drameza.v3.data.model.Album;
import com.drameza.v3.data.model.AlbumStorageInfo;
import com.drameza.v3.data.model.AlbumUsageRecord;
import com.drameza.v3.data.model.ImageFile;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

/** Sorts groups, images, albums, usage records and storage entries; the mode picks the key and direction. */
public final class ImageSortComparator implements Comparator {
    /**
     * Modes 0 to 9 have their own branches; any other value, negative included, selects the
     * AlbumStorageInfo ordering.
     */
    public final int mode;

    public ImageSortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (mode) {
            case 0:
                SimilarGroup g1 = (SimilarGroup) o1;
                SimilarGroup g2 = (SimilarGroup) o2;
                // Ascending by startTime.
                return ComparisonsKt.compareValues(g1.startTime, g2.startTime);
            case 1:
                ImageFile i1 = (ImageFile) o1;
                ImageFile i2 = (ImageFile) o2;
                // Modes 1, 8 and 9 give the same ordering: oldest dateModified first.
                return ComparisonsKt.compareValues(i1.getDateModified(), i2.getDateModified());
            case 2:
                SimilarGroup s1 = (SimilarGroup) o1;
                SimilarGroup s2 = (SimilarGroup) o2;
                // Modes 2 and 7 put the larger group first: groups of 5 and 2 images compare as
                // compareValues(2, 5) < 0, so the 5-image group leads.
                return ComparisonsKt.compareValues(s2.images.size(), s1.images.size());
            case 3:
                Album a1 = (Album) o1;
                Album a2 = (Album) o2;
                // Ascending by album order.
                return ComparisonsKt.compareValues(a1.getOrder(), a2.getOrder());
            case 4:
                AlbumUsageRecord r1 = (AlbumUsageRecord) o1;
                AlbumUsageRecord r2 = (AlbumUsageRecord) o2;
                // Newest timestamp first, since r2 is passed before r1.
                return ComparisonsKt.compareValues(r2.getTimestamp(), r1.getTimestamp());
            case 5:
                GroupSummary g3 = (GroupSummary) o1;
                GroupSummary g4 = (GroupSummary) o2;
                // Modes 5 and 6 both rank GroupSummary by score, highest first.
                return ComparisonsKt.compareValues(g4.score, g3.score);
            case 6:
                GroupSummary s3 = (GroupSummary) o1;
                GroupSummary s4 = (GroupSummary) o2;
                return ComparisonsKt.compareValues(s4.score, s3.score);
            case 7:
                SimilarGroup g5 = (SimilarGroup) o1;
                SimilarGroup g6 = (SimilarGroup) o2;
                return ComparisonsKt.compareValues(g6.images.size(), g5.images.size());
            case 8:
                ImageFile i3 = (ImageFile) o1;
                ImageFile i4 = (ImageFile) o2;
                return ComparisonsKt.compareValues(i3.getDateModified(), i4.getDateModified());
            case 9:
                ImageFile i5 = (ImageFile) o1;
                ImageFile i6 = (ImageFile) o2;
                return ComparisonsKt.compareValues(i5.getDateModified(), i6.getDateModified());
            default:
                AlbumStorageInfo s5 = (AlbumStorageInfo) o1;
                AlbumStorageInfo s6 = (AlbumStorageInfo) o2;
                // Largest storage size first.
                return ComparisonsKt.compareValues(s6.getStorageSize(), s5.getStorageSize());
        }
    }
}

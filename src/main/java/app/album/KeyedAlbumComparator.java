/*
 * Comparator whose kind picks one of seven orderings and whose key object supplies what that
 * ordering needs. Kinds 1, 2, 5 and the default wrap a comparator held in the key and only break
 * its ties, so instances can be chained. Kind 0 reads a score map, kind 3 stored times, kind 4
 * cleanup info by album id.
 */
package app.album;

import app.ui.components.MonthInfo;
import com.drameza.v3.data.model.Album;
import com.drameza.v3.data.model.ImageFile;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class KeyedAlbumComparator implements Comparator {
    public final int $kind;
    public final Object $key;

    /**
     * Takes the key first and the kind second; the key's real type must match what that kind's
     * branch casts it to.
     */
    public KeyedAlbumComparator(Object obj, int kind) {
        $kind = kind;
        $key = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        switch ($kind) {
            case 0:
                // Higher recommendation score first; albums without a score count as 0.5
                LinkedHashMap recommendedScores = (LinkedHashMap) $key;
                // Reads o2's score into a and o1's into realB, which reverses the order: score 0.9
                // for o1 and none for o2 give compareValues(0.5, 0.9) < 0, so o1 comes first.
                String thisKey = ((Album) o2).getId();
                Double a = (Double) recommendedScores.get(thisKey);
                if (a == null) {
                    a = Double.valueOf(0.5d);
                }
                Double b = ((Double) recommendedScores.get(((Album) o1).getId()));
                Double realB = b != null ? b : Double.valueOf(0.5d);
                return ComparisonsKt.compareValues(a, realB);
            case 1:
                int cmp = ((KeyedAlbumComparator) $key).compare(o1, o2);
                // Ties on the wrapped comparator fall back to ascending album order.
                if (cmp == 0) {
                    return ComparisonsKt.compareValues(Integer.valueOf(((Album) o1).getOrder()), Integer.valueOf(((Album) o2).getOrder()));
                }
                return cmp;
            case 2:
                int cmp2 = ((KeyedAlbumComparator) $key).compare(o1, o2);
                if (cmp2 == 0) {
                    // Ties fall back to the larger image count first, by passing o2's count before
                    // o1's; kind 5 does the same.
                    return ComparisonsKt.compareValues(Integer.valueOf(((Album) o2).getImageCount()), Integer.valueOf(((Album) o1).getImageCount()));
                }
                return cmp2;
            case 3:
                // Compare images by the time stored under "time_<id>"
                RecommendationEngine history = (RecommendationEngine) $key;
                // Images with no stored time read as 0 and so sort before every image with a
                // positive time; otherwise earlier times come first.
                long dateA = history.prefs.getTimePrefs().getLong("time_" + ((ImageFile) o1).getId(), 0L);
                long dateB = history.prefs.getTimePrefs().getLong("time_" + ((ImageFile) o2).getId(), 0L);
                return ComparisonsKt.compareValues(Long.valueOf(dateA), Long.valueOf(dateB));
            case 4:
                // Order: albums with images not completed, then completed, then empty albums
                boolean isEmptyA = false;
                boolean isEmptyB = false;
                // isEmptyA and isEmptyB hold isCompleted from the cleanup info, and an album with
                // no entry in the map counts as not completed. An album with 0 images gets status
                // 2 even when completed.
                AlbumCleanupInfo info = (AlbumCleanupInfo) ((Map) $key).get(((Album) o1).getId());
                if (info != null) {
                    isEmptyA = info.isCompleted();
                }
                Integer statusA = (((Album) o1).getImageCount() == 0) ? 2 : isEmptyA ? 1 : 0;
                info = (AlbumCleanupInfo) ((Map) $key).get(((Album) o2).getId());
                if (info != null) {
                    isEmptyB = info.isCompleted();
                }
                Integer statusB = ((Album) o2).getImageCount() == 0 ? 2 : isEmptyB ? 1 : 0;
                return ComparisonsKt.compareValues(statusA, statusB);
            case 5:
                int cmp3 = ((KeyedAlbumComparator) $key).compare(o1, o2);
                if (cmp3 == 0) {
                    return ComparisonsKt.compareValues(Integer.valueOf(((Album) o2).getImageCount()), Integer.valueOf(((Album) o1).getImageCount()));
                }
                return cmp3;
            default:
                int cmp4 = ((Comparator) $key).compare(o1, o2);
                if (cmp4 == 0) {
                    // Ties on the wrapped comparator put the later month first, comparing
                    // MonthInfo elements.
                    return ComparisonsKt.compareValues(Integer.valueOf(((MonthInfo) o2).getMonth()), Integer.valueOf(((MonthInfo) o1).getMonth()));
                }
                return cmp4;
        }
    }
}

/*
 * Comparator whose kind picks both the sort key and the direction: month year, image modification
 * time, album image count or image deletion time. compareValues accepts nullable keys and ranks
 * null below any value, so nulls sort last in descending cases and first in ascending ones.
 */
package app.ui.components;

import com.drameza.v3.data.model.Album;
import com.drameza.v3.data.model.ImageFile;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int m;
        // Cases 0, 1, 3, 4, 6 and the default pass the second argument first. Cases 2 and 5 pass
        // the first argument first.
        switch (this.kind) {
            // Newest year first. For years 2021 and 2023, compareValues(2023, 2021) is positive,
            // so 2023 sorts ahead.
            case 0:
                m = ComparisonsKt.compareValues(((MonthInfo) obj2).getYear(), ((MonthInfo) obj).getYear());
                return m;
            // Cases 1 and 3 both order by dateModified, newest first, and an image with a null
            // time sorts last.
            case 1:
                m = ComparisonsKt.compareValues(((ImageFile) obj2).getDateModified(), ((ImageFile) obj).getDateModified());
                return m;
            // Oldest modification first, and a null time sorts first.
            case 2:
                m = ComparisonsKt.compareValues(((ImageFile) obj).getDateModified(), ((ImageFile) obj2).getDateModified());
                return m;
            case 3:
                m = ComparisonsKt.compareValues(((ImageFile) obj2).getDateModified(), ((ImageFile) obj).getDateModified());
                return m;
            // Albums with more images come first.
            case 4:
                m = ComparisonsKt.compareValues(((Album) obj2).getImageCount(), ((Album) obj).getImageCount());
                return m;
            case 5:
                // Earliest deletion first.
                m = ComparisonsKt.compareValues(((ImageFile) obj).getDeletedAt(), ((ImageFile) obj2).getDeletedAt());
                return m;
            case 6:
            // Kind 6 and any unknown kind give latest deletion first.
            default:
                m = ComparisonsKt.compareValues(((ImageFile) obj2).getDeletedAt(), ((ImageFile) obj).getDeletedAt());
                return m;
        }
    }
}

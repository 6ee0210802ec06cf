package app.ui.components;

import com.drameza.v3.data.model.Album;
import com.drameza.v3.data.model.ImageFile;

import U.b_2;

import zip.ZipItem;

import java.util.Comparator;

/**
 * Picks one ordering by kind. Both arguments are cast to the type that kind expects, so using the
 * wrong kind throws ClassCastException.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int m;
        // Cases 0, 1, 3, 4 and 6 pass the second argument first. Cases 2, 5 and the default pass
        // the first argument first.
        switch (this.kind) {
            case 0:
                m = b_2.m(((MonthInfo) obj2).year, ((MonthInfo) obj).year);
                return m;
            case 1:
                m = b_2.m(((ImageFile) obj2).getDateModified(), ((ImageFile) obj).getDateModified());
                return m;
            case 2:
                m = b_2.m(((ImageFile) obj).getDateModified(), ((ImageFile) obj2).getDateModified());
                return m;
            case 3:
                m = b_2.m(((ImageFile) obj2).getDateModified(), ((ImageFile) obj).getDateModified());
                return m;
            case 4:
                m = b_2.m(((Album) obj2).getImageCount(), ((Album) obj).getImageCount());
                return m;
            case 5:
                m = b_2.m(((ImageFile) obj).getDeletedAt(), ((ImageFile) obj2).getDeletedAt());
                return m;
            case 6:
                m = b_2.m(((ImageFile) obj2).getDeletedAt(), ((ImageFile) obj).getDeletedAt());
                return m;
            default:
                m = b_2.m(((ZipItem) obj).value, ((ZipItem) obj2).value);
                return m;
        }
    }
}

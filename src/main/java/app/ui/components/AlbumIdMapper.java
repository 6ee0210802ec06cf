/*
 * Maps a position in the images list to that image's id as a Long. When the position is out of
 * range, getOrNull gives null and the position itself comes back as an Integer, so callers must
 * accept either type.
 */
package app.ui.components;

import com.drameza.v3.data.model.ImageFile;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class AlbumIdMapper implements Function1
{
    public final int kind;
    public final List images;

    public AlbumIdMapper(List images, int kind) {
        this.kind = kind;
        this.images = images;
    }

    @Override
    public Object invoke(Object p1) {
        // Both branches compute the same result, so kind does not change the output.
        switch (kind) {
            case 0: {
                Number n = (Integer) p1;
                int i = n.intValue();
                ImageFile t = (ImageFile) CollectionsKt.getOrNull(images, i);
                return t != null ? Long.valueOf(t.getId()) : n;
            }
            default: {
                Number n = (Integer) p1;
                int i = n.intValue();
                ImageFile t = (ImageFile) CollectionsKt.getOrNull(images, i);
                return t != null ? Long.valueOf(t.getId()) : n;
            }
        }
    }
}

/*
 * Restart callback that calls ComposeBridge.imageCard again with the image, modifier, size, item
 * list and content scale captured at construction.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.drameza.v3.data.model.ImageFile;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageContentComposable implements Function2
{
    public final ImageFile image;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final List items;
    public final ContentScale scale;
    /**
     * Changed flags of the original call. Restarts pass them with the lowest bit set through
     * updateChangedFlags.
     */
    public final int changed;

    public ImageContentComposable(ImageFile image, Modifier modifier, float width, float height, List items, ContentScale scale, int changed) {

        this.image = image;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.items = items;
        this.scale = scale;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The second argument is unboxed but its value is not used; the flags come only from the
        // saved changed field.
        Composer composer = (Composer)p1;
        ((Number)p2).intValue();

        int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        var image = this.image;
        var items = this.items;
        var scale = this.scale;
        // Width and height are passed on as the floats received, with no conversion.
        app.ui.ComposeBridge.imageCard(image, modifier, width, height, items, scale, composer, $changed);
        return Unit.INSTANCE;
    }
}

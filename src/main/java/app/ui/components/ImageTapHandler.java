/*
 * Tap callback for one image. When invoked with an Offset, it reports the image to the selection
 * callback together with a SourceRect built from the current bounds. It does this only while the
 * enabled state holds false and a callback is present. Type 0 and any other type value run
 * identical code.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;

import com.drameza.v3.data.model.ImageFile;

public final class ImageTapHandler implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final MutableState bounds;
    public final kotlin.jvm.functions.Function2 onSelect;
    public final ImageFile file;
    public final MutableState enabled;

    /**
     * Argument order differs from field order: the third argument becomes enabled and the fourth
     * becomes bounds.
     */
    public ImageTapHandler(kotlin.jvm.functions.Function2 composableContent, ImageFile imageFile, MutableState mutableState, MutableState mutableState2, int type) {
        this.type = type;
        this.onSelect = composableContent;
        this.file = imageFile;
        this.enabled = mutableState;
        this.bounds = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // The argument must be an Offset, or this cast throws ClassCastException.
                Offset offset = (Offset) obj;
                // The callback fires only when enabled holds false, and a null callback makes the
                // tap do nothing.
                if (!((Boolean) this.enabled.getValue()).booleanValue()) {
                    kotlin.jvm.functions.Function2 composableContent = this.onSelect;
                    if (composableContent != null) {
                        // For bounds with left 10, top 20, right 110 and bottom 220, this passes
                        // SourceRect(10, 20, 100, 200, 16.0f), since width is right minus left and
                        // height is bottom minus top.
                        composableContent.invoke(this.file, new SourceRect(((Rect) this.bounds.getValue()).getLeft(), ((Rect) this.bounds.getValue()).getTop(), ((Rect) this.bounds.getValue()).getWidth(), ((Rect) this.bounds.getValue()).getHeight(), 16.0f));
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                Offset offset2 = (Offset) obj;
                if (!((Boolean) this.enabled.getValue()).booleanValue()) {
                    kotlin.jvm.functions.Function2 composableContent2 = this.onSelect;
                    if (composableContent2 != null) {
                        composableContent2.invoke(this.file, new SourceRect(((Rect) this.bounds.getValue()).getLeft(), ((Rect) this.bounds.getValue()).getTop(), ((Rect) this.bounds.getValue()).getWidth(), ((Rect) this.bounds.getValue()).getHeight(), 16.0f));
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

/*
 * Serves as a one-argument callback whose behavior is chosen by kind. Kinds 0 to 2 react to a
 * permission result: when it is granted they launch a coroutine in the stored scope, and when it
 * is denied they log and report failure to the stored callback. Kind 3 handles a tap at a point by
 * animating scale and offsets. Other kinds set a state true, store an offset from two float states
 * and vibrate. The five Object fields mean different things per kind, so callers must pass the
 * types that kind's branch casts to, or invoke fails with a ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.util.InlineClassHelperKt;
import androidx.compose.ui.geometry.Size;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import app.ui.components.AnimationLaunchJob;
import app.ui.components.ImageMenu;
import app.ui.components.SpringResetSequence;
import app.ui.components.ZoomResetCoroutine;
import app.album.ContentResolverHolder;
import app.album.NeedsPermission;
import app.permissions.VibrationHelper;
import kotlin.collections.EmptySet;

import com.drameza.v3.data.model.ImageFile;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ImageActionCallback implements Function1 {
    // Selects which of the captured lambda bodies invoke runs
    public final int kind;
    /**
     * The image or list of images for kinds 0 to 2, the scale animation for kind 3, and a Boolean
     * state set true for other kinds.
     */
    public final Object subject;
    /**
     * The result callback for kinds 0 to 2, the horizontal offset animation for kind 3, and a
     * float state for the x value otherwise.
     */
    public final Object callbackOrX;
    /**
     * The content resolver holder for kinds 0 to 2, the vertical offset animation for kind 3, and
     * a float state for the y value otherwise.
     */
    public final Object resolverOrY;
    /**
     * The coroutine scope used to launch work for kinds 0 to 3; for other kinds the Context used
     * for vibration.
     */
    public final Object scopeOrContext;
    /**
     * The NeedsPermission value for kinds 0 to 2, the state holding the container Size for kind 3,
     * and the state that receives the offset for other kinds.
     */
    public final Object permissionOrState;

    /**
     * Fixes kind 3 for zoom handling; every other kind comes from the general constructor.
     */
    public ImageActionCallback(Animatable scaleAnim, Animatable offsetXAnim, Animatable offsetYAnim, CoroutineScope coroutineScope, MutableState sizeState) {
        this.kind = 3;
        this.subject = scaleAnim;
        this.callbackOrX = offsetXAnim;
        this.resolverOrY = offsetYAnim;
        this.scopeOrContext = coroutineScope;
        this.permissionOrState = sizeState;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The argument is the permission result; true launches the album check for this
                // single image in the stored scope.
                if (((Boolean) obj).booleanValue()) {
                    CoroutineScope coroutineScope = (CoroutineScope) this.scopeOrContext;
                    ContentResolverHolder resolver = (ContentResolverHolder) this.resolverOrY;
                    NeedsPermission permissionCheck = (NeedsPermission) this.permissionOrState;
                    ImageFile image = (ImageFile) this.subject;
                    UiCallback callback = (UiCallback) this.callbackOrX;
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> CheckAlbumHasItemsKt.checkAlbumHasItems(resolver, permissionCheck, image, (Function1) callback, (kotlin.coroutines.Continuation) c));
                } else {
                    ImageFile image2 = (ImageFile) this.subject;
                    String displayName = image2.getDisplayName();
                    // On denial the image name is logged and the callback then gets false, so the
                    // caller learns the request ended without any work launched.
                    Log.w("TabulaApp", "Delete permission denied for: " + displayName);
                    ((UiCallback) this.callbackOrX).invoke(Boolean.FALSE);
                }
                return unit;
            case 1:
                if (((Boolean) obj).booleanValue()) {
                    CoroutineScope coroutineScope2 = (CoroutineScope) this.scopeOrContext;
                    ContentResolverHolder resolver2 = (ContentResolverHolder) this.resolverOrY;
                    NeedsPermission permissionCheck2 = (NeedsPermission) this.permissionOrState;
                    List<ImageFile> imagesToDelete = (List) this.subject;
                    Function1 callback2 = (Function1) this.callbackOrX;
                    // Same as kind 0 but for a list, handed whole to one coroutine rather than one
                    // launch per image.
                    BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlbumContentsCheckCoroutine(resolver2, permissionCheck2, imagesToDelete, callback2, null));
                } else {
                    List imagesToDelete2 = (List) this.subject;
                    int size = imagesToDelete2.size();
                    // Only the batch size is logged, not the names, before the callback receives
                    // false.
                    Log.w("TabulaApp", "Delete permission denied for batch: " + size);
                    ((Function1) this.callbackOrX).invoke(Boolean.FALSE);
                }
                return unit;
            case 2:
                if (((Boolean) obj).booleanValue()) {
                    CoroutineScope coroutineScope3 = (CoroutineScope) this.scopeOrContext;
                    ContentResolverHolder contentResolver = (ContentResolverHolder) this.resolverOrY;
                    NeedsPermission permissionCheck3 = (NeedsPermission) this.permissionOrState;
                    List<ImageFile> imagesWithBuckets = (List) this.subject;
                    ImageActionHandler2 callback3 = (ImageActionHandler2) this.callbackOrX;
                    // The list goes to CollectDeletedUrisCoroutine, which is invoked directly with
                    // the continuation that launch supplies.
                    BuildersKt.launch(coroutineScope3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new CollectDeletedUrisCoroutine(contentResolver, permissionCheck3, imagesWithBuckets, callback3).invoke((kotlin.coroutines.Continuation) c));
                } else {
                    List imagesWithBuckets2 = (List) this.subject;
                    int size2 = imagesWithBuckets2.size();
                    // Cleanup denial reports EmptySet.INSTANCE rather than false, because
                    // this callback takes a selection state.
                    Log.w("TabulaApp", "Cleanup permission denied for: " + size2 + " images");
                    ((ImageActionHandler2) this.callbackOrX).invoke(EmptySet.INSTANCE);
                }
                return unit;
            case 3:
                // Toggle between 1x and 3x, zooming in around the tapped point
                long centroid = ComposeBridge.unboxOffset(obj);
                Animatable scaleAnim = (Animatable) this.subject;
                // Scale and offsets are sampled once from the animations, so a running animation
                // contributes its value at the moment of the tap.
                float scale = ((Number) scaleAnim.getValue()).floatValue();
                Animatable offsetXAnim = (Animatable) this.callbackOrX;
                float offsetX = ((Number) offsetXAnim.getValue()).floatValue();
                Animatable offsetYAnim = (Animatable) this.resolverOrY;
                long currentOffset = OffsetKt.Offset(offsetX, ((Number) offsetYAnim.getValue()).floatValue());
                // Anything above 1.2 counts as zoomed and returns to 1; at or below 1.2 the target
                // is 3, so a scale of 1.1 still zooms in.
                float targetScale = scale > 1.2f ? 1.0f : 3.0f;
                long containerSize = ComposeBridge.unboxSize(((MutableState) this.permissionOrState).getValue());
                // Both container dimensions must be positive; a zero or negative width or height
                // skips the tap math and runs the spring reset toward the target scale instead.
                if (!(InlineClassHelperKt.unpackFloat1(containerSize) <= 0.0f) && !(InlineClassHelperKt.unpackFloat2(containerSize) <= 0.0f)) {
                    if (targetScale > 1.0f) {
                        long center = OffsetKt.Offset(InlineClassHelperKt.unpackFloat1(containerSize) / 2.0f, InlineClassHelperKt.unpackFloat2(containerSize) / 2.0f);
                        // A scale of exactly 0 uses ratio 1, which leaves the offset unchanged
                        // instead of dividing by zero.
                        float ratio = scale == 0.0f ? 1.0f : targetScale / scale;
                        // Moves the offset by the tap's distance from center times one minus the
                        // ratio: with a 1000 by 800 container, center (500, 400), a tap at (700,
                        // 400), scale 1 and offset 0, the ratio is 3, the factor is -2, so the
                        // target x is 200 times -2, or -400, and y stays 0.
                        long targetOffset = OffsetKt.Offset(InlineClassHelperKt.unpackFloat1(currentOffset) + (InlineClassHelperKt.unpackFloat1(centroid) - InlineClassHelperKt.unpackFloat1(center)) * (1 - ratio),
                                InlineClassHelperKt.unpackFloat2(currentOffset) + (InlineClassHelperKt.unpackFloat2(centroid) - InlineClassHelperKt.unpackFloat2(center)) * (1 - ratio));
                        // The target offset is clamped for the container size and target scale
                        // before it goes to the zoom coroutine with the three animations.
                        BuildersKt.launch((CoroutineScope) this.scopeOrContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ZoomResetCoroutine(targetScale, ImageMenu.clampOffset(targetOffset, containerSize, targetScale), scaleAnim, offsetXAnim, offsetYAnim, null));
                    } else {
                        BuildersKt.launch((CoroutineScope) this.scopeOrContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimationLaunchJob(scaleAnim, offsetXAnim, offsetYAnim, null));
                    }
                } else {
                    BuildersKt.launch((CoroutineScope) this.scopeOrContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpringResetSequence(scaleAnim, targetScale, offsetXAnim, offsetYAnim));
                }
                return unit;
            default:
                ((MutableState) this.subject).setValue(Boolean.TRUE);
                ((MutableState) this.permissionOrState).setValue(ComposeBridge.boxOffset(OffsetKt.Offset(((MutableFloatState) this.callbackOrX).getFloatValue(), ((MutableFloatState) this.resolverOrY).getFloatValue())));
                // By now the Boolean state is true and the offset state holds the current x and y
                // floats packed as an Offset; the heavy vibration uses the Context from
                // scopeOrContext.
                VibrationHelper.vibrateHeavy((Context) this.scopeOrContext);
                return unit;
        }
    }

    /**
     * Takes any kind; the scope or context comes first in the argument list, unlike the field
     * order.
     */
    public ImageActionCallback(Object scopeOrContext, Object subject, Object callbackOrX, Object resolverOrY, Object permissionOrState, int kind) {
        this.kind = kind;
        this.scopeOrContext = scopeOrContext;
        this.subject = subject;
        this.callbackOrX = callbackOrX;
        this.resolverOrY = resolverOrY;
        this.permissionOrState = permissionOrState;
    }
}

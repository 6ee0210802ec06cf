/*
 * Handles one step of a transform gesture. It stamps the gesture time and clamps the new scale to
 * the range 1 to 8. It then works out an offset that scales the current offset, adds the pan, and
 * keeps the gesture centroid fixed while zooming. Finally it launches a coroutine that moves the
 * animatables there. When the container has no usable size, it launches AnimatableResetCoroutine
 * with the new scale instead. The animatables are only read here; writes happen in the launched
 * coroutines.
 */
package app.ui.components;

import android.os.SystemClock;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.util.InlineClassHelperKt;
import app.ui.ComposeBridge;
import androidx.compose.ui.geometry.Size;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * SAM for gesture callbacks
 */
public final class GestureHandler implements Function4
{
  public final Animatable scale;
  public final Animatable offsetX;
  public final Animatable offsetY;
  public final CoroutineScope scope;
  public final MutableLongState lastGestureTime;
  public final MutableState containerSize;


  public GestureHandler(Animatable scale, Animatable offsetX, Animatable offsetY, CoroutineScope scope, MutableLongState lastGestureTime, MutableState containerSize) {
    this.scale = scale;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.scope = scope;
    this.lastGestureTime = lastGestureTime;
    this.containerSize = containerSize;
  }

  @Override
  public Object invoke(Object p1, Object p2, Object p3, Object p4) {
    long centroid = ComposeBridge.unboxOffset(p1);
    long pan = ComposeBridge.unboxOffset(p2);
    float zoom = (float) p3;

    float rotation = (float)p4;
    long now = SystemClock.uptimeMillis();
    // The time is recorded before any computation, so it is updated for every gesture event,
    // including ones where the container has no size.
    lastGestureTime.setLongValue(now);

    long viewSize = ComposeBridge.unboxSize(containerSize.getValue());

    float currentScale = ((Number) scale.getValue()).floatValue();
    long currentOffset = OffsetKt.Offset(
      ((Number) offsetX.getValue()).floatValue(),
      ((Number) offsetY.getValue()).floatValue()
    );

    // For example, scale 2 with zoom 1.5 gives 3, while scale 6 with zoom 2 gives 12, which is
    // clamped to 8.
    float newScale = RangesKt.coerceIn(currentScale * zoom, 1f, 8f);

    float viewWidth = InlineClassHelperKt.unpackFloat1(viewSize);
    float viewHeight = InlineClassHelperKt.unpackFloat2(viewSize);



    // With a zero or negative dimension the center cannot be used, so only the new scale is passed
    // on.
    if (viewWidth <= 0f || viewHeight <= 0f)
    {
      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> AnimatableResetCoroutineKt.AnimatableResetCoroutine(scale, newScale, offsetX, offsetY, c));
    }
    else
    {
      long viewCenter = OffsetKt.Offset(
        InlineClassHelperKt.unpackFloat1(viewSize) / 2f,
        InlineClassHelperKt.unpackFloat2(viewSize) / 2f
      );

      // This is the ratio actually applied after clamping. A stored scale of 0 counts as no zoom,
      // which avoids dividing by zero.
      float actualZoom = (currentScale == 0) ? 1f : (newScale / currentScale);
      float cScale = RangesKt.coerceIn(currentScale, 1f, 8f);

      // The offset grows with the zoom, and the pan is multiplied by the clamped current scale before it is added.
      long cOffset = OffsetKt.Offset(InlineClassHelperKt.unpackFloat1(currentOffset) * actualZoom + InlineClassHelperKt.unpackFloat1(pan) * cScale, InlineClassHelperKt.unpackFloat2(currentOffset) * actualZoom + InlineClassHelperKt.unpackFloat2(pan) * cScale);
      // Worked example: a view of 1000 by 2000 has center (500, 1000). With scale 2, zoom 1.5,
      // offset (100, 0) and pan (10, 0), x = 100*1.5 + 10*2 = 170. A centroid at x 700 is 200 from
      // the center, and 200 times (1 - 1.5) is -100, so the x target is 70.
      long diff = OffsetKt.Offset(InlineClassHelperKt.unpackFloat1(centroid) - InlineClassHelperKt.unpackFloat1(viewCenter), InlineClassHelperKt.unpackFloat2(centroid) - InlineClassHelperKt.unpackFloat2(viewCenter));
      long panTransformed = OffsetKt.Offset(InlineClassHelperKt.unpackFloat1(diff) * (1 - actualZoom), InlineClassHelperKt.unpackFloat2(diff) * (1 - actualZoom));

      long tf = OffsetKt.Offset(InlineClassHelperKt.unpackFloat1(cOffset) + InlineClassHelperKt.unpackFloat1(panTransformed), InlineClassHelperKt.unpackFloat2(cOffset) + InlineClassHelperKt.unpackFloat2(panTransformed));

      // The target and the new scale go through computeAnchor before the snap coroutine uses the
      // result.
      long anchor = ImageMenu.computeAnchor(tf,viewSize,newScale);

      BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> ComposeBridge.offsetSnapCoroutine(scale, newScale, offsetX, offsetY, anchor, c));

    }

    return Unit.INSTANCE;
  }
}

/*
 * Draws a bitmap as a mesh that narrows, slides toward the point (dragX, edgeY) and collapses onto
 * it, as a DrawScope callback. Each call refills the shared meshVerts buffer in place with the
 * downward or upward layout, fades the paint and draws the grid with Canvas.drawBitmapMesh.
 * Progress drives overlapping phases: narrowing over 0–0.35, row pull over 0.14–1, collapse over
 * 0.8–1, fade over 0.85–1, and a snap of every vertex onto the target from 0.995.
 */
package app.ui.components

import android.graphics.Bitmap
import android.graphics.Paint
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas

/** 位图网格向目标点收缩的绘制 */
class PageCurlDrawer(
    val bitmap: Bitmap, val direction: SlideDirection,
    val meshVerts: FloatArray, val bounds: Rect,
    val dragX: Float, val edgeY: Float,
    val progress: Float, spare: Float,
    val paint: Paint
) : (DrawScope) -> Unit {
    /**
     * meshVerts must hold at least 374 floats: 11 × 17 vertices stored as x, y pairs, matching the
     * 10 by 16 mesh passed to drawBitmapMesh.
     */
    override fun invoke(p1: DrawScope) {
        if (bitmap.isRecycled) return
        // Only ordinals 0 and 1 have a layout; any other direction throws.
        when (direction.ordinal) {
            0 -> computeMeshDownward(meshVerts, bounds, dragX, edgeY, progress)
            1 -> computeMeshUpward(meshVerts, bounds, dragX, edgeY, progress)
            else -> throw NoWhenBranchMatchedException()
        }
        // Opacity is full until progress 0.85, then falls linearly to 0 at 1.0; progress 0.925
        // gives 0.5, or 127.
        val alpha = if (progress > 0.85f) 1f - (progress - 0.85f) / 0.15f else 1f
        paint.alpha = (alpha * 255).toInt()
        val canvas = p1.drawContext.canvas.nativeCanvas
        if (!bitmap.isRecycled) {
            canvas.drawBitmapMesh(bitmap, 10, 16, meshVerts, 0, null, 0, paint)
        }
    }

    // 网格以底边为基准向目标点拉伸：17 行 × 11 列顶点
    private fun computeMeshDownward(verts: FloatArray, bounds: Rect, targetX: Float, targetY: Float, progress: Float) {
        val left = bounds.left
        val top = bounds.top
        val width = bounds.width
        val height = bounds.height
        val clamped = progress.coerceIn(0f, 1f)
        val narrowT = (clamped / 0.35f).coerceIn(0f, 1f)
        // The curve 6t^5 − 15t^4 + 10t^3 runs from 0 to 1 with flat ends; t = 0.5 gives 0.5. The
        // same curve shapes pull, collapse and the row shrink.
        val narrow = ((narrowT * 6f - 15f) * narrowT + 10f) * (narrowT * narrowT * narrowT)
        val pullT = ((clamped - 0.14f) / 0.86f).coerceIn(0f, 1f)
        val pull = ((pullT * 6f - 15f) * pullT + 10f) * (pullT * pullT * pullT)
        // anchor places the target across the bounds: 0.5 at the centre, clamped to 0.02..0.98.
        val anchor = ((targetX - (width / 2 + left)) / width).coerceIn(-0.48f, 0.48f) + 0.5f
        val distance = targetY - top - height
        val collapsing = clamped > 0.8f
        val collapse = if (collapsing) {
            val t = (clamped - 0.8f) / 0.2f
            ((t * 6f - 15f) * t + 10f) * (t * t * t)
        } else {
            0f
        }
        val collapseX = collapse * collapse
        val collapseY = (collapse * 0.15f + 1f) * collapse
        val finished = clamped >= 0.995f
        val leftHalf = narrow * anchor / 2f
        // With narrow 0, leftHalf is 0 and rightCenter is 1, so startX begins at left and endX at
        // right whatever wave returns. With narrow 1, the start edge centres on anchor/2 and the
        // end edge on (1 + anchor)/2.
        val rightCenter = (1f - (1f - anchor) * narrow + 1f) / 2f
        val rightHalf = 1f - rightCenter
        val rows = 16f
        val columns = 10f
        var index = 0
        for (row in 0..16) {
            val rowFraction = row / rows
            val angle = (1f - rowFraction) * 3.1415927f
            val startWave = CurlMath.wave(angle + 1.5707964f)
            val endWave = CurlMath.wave(angle - 1.5707964f)
            var startX = (startWave * leftHalf + leftHalf) * width + left
            var endX = (endWave * rightHalf + rightCenter) * width + left
            val rowY = height * rowFraction + top
            // Lower rows move further, up to 1.35 × at the bottom. Example: top 0, height 1000,
            // targetY 1200, pull 1. The bottom row's offset of 270 is cut to remaining 200 and
            // lands on the target, while the top row moves 200.
            val offset = pull * distance * (rowFraction * 0.35f + 1f)
            val remaining = targetY - rowY
            var meshY = rowY + (if (offset > remaining) remaining else offset)
            // 到达目标行时横向收拢到中点
            if (meshY >= targetY - 1f) {
                // keep is the fraction of row width retained. An offset of 1.25 × remaining or
                // more keeps all of it; in the example, an offset of exactly 200 gives t = 0.2 and
                // keep ≈ 0.94.
                val t = ((targetY - (offset * 0.8f + rowY)) / remaining).coerceIn(0f, 1f)
                val keep = 1f - ((t * 6f - 15f) * t + 10f) * (t * t * t)
                val mid = (startX + endX) * 0.5f
                startX = (startX - mid) * keep + mid
                endX = (endX - mid) * keep + mid
                meshY = targetY
            }
            if (collapsing) {
                val mid = (startX + endX) * 0.5f
                val halfSpan = (1f - collapse) * ((endX - startX) * 0.5f)
                startX = CurlMath.approach(mid - halfSpan, targetX, collapseX)
                endX = CurlMath.approach(mid + halfSpan, targetX, collapseX)
                meshY = CurlMath.approach(meshY, targetY, collapseY)
            }
            for (column in 0..10) {
                // From progress 0.995 the whole mesh sits on the target point.
                if (finished) {
                    verts[index] = targetX
                    verts[index + 1] = targetY
                } else {
                    // Columns are evenly spaced between the two edges; pairs are stored row by
                    // row, 22 floats per row.
                    verts[index] = (endX - startX) * (column / columns) + startX
                    verts[index + 1] = meshY
                }
                index += 2
            }
        }
    }

    // 网格以顶边为基准向目标点拉伸：17 行 × 11 列顶点
    private fun computeMeshUpward(verts: FloatArray, bounds: Rect, targetX: Float, targetY: Float, progress: Float) {
        val left = bounds.left
        val top = bounds.top
        val width = bounds.width
        val height = bounds.height
        val clamped = progress.coerceIn(0f, 1f)
        val narrowT = (clamped / 0.35f).coerceIn(0f, 1f)
        val narrow = ((narrowT * 6f - 15f) * narrowT + 10f) * (narrowT * narrowT * narrowT)
        val pullT = ((clamped - 0.14f) / 0.86f).coerceIn(0f, 1f)
        val pull = ((pullT * 6f - 15f) * pullT + 10f) * (pullT * pullT * pullT)
        val anchor = ((targetX - (width / 2 + left)) / width).coerceIn(-0.48f, 0.48f) + 0.5f
        // Mirror of the downward layout. distance runs from the top edge and is negative for a
        // target above the bounds, and upper rows move up to 1.35 × further.
        val distance = targetY - top
        val collapsing = clamped > 0.8f
        val collapse = if (collapsing) {
            val t = (clamped - 0.8f) / 0.2f
            ((t * 6f - 15f) * t + 10f) * (t * t * t)
        } else {
            0f
        }
        val collapseX = collapse * collapse
        val collapseY = (collapse * 0.15f + 1f) * collapse
        val finished = clamped >= 0.995f
        val leftHalf = narrow * anchor / 2f
        val rightCenter = (1f - (1f - anchor) * narrow + 1f) / 2f
        val rightHalf = 1f - rightCenter
        val rows = 16f
        val columns = 10f
        var index = 0
        for (row in 0..16) {
            val rowFraction = row / rows
            val angle = rowFraction * 3.1415927f
            val startWave = CurlMath.wave(angle + 1.5707964f)
            val endWave = CurlMath.wave(angle - 1.5707964f)
            var startX = (startWave * leftHalf + leftHalf) * width + left
            var endX = (endWave * rightHalf + rightCenter) * width + left
            val rowY = height * rowFraction + top
            val offset = pull * distance * ((1f - rowFraction) * 0.35f + 1f)
            var remaining = targetY - rowY
            // Keeps the larger of offset and remaining, which is the one nearer zero when both are
            // negative, so no row passes targetY. Example: top 0, height 1000, targetY −200. The
            // top row's −270 is held at −200, and the bottom row moves −200 to 800.
            if (!(offset < remaining)) {
                remaining = offset
            }
            var meshY = rowY + remaining
            // 到达目标行时横向收拢到中点
            if (meshY <= targetY + 1f) {
                // Same keep rule with the signs flipped; the example's top row gets t below 0 and
                // keeps its full width.
                val t = ((offset * 0.8f + rowY - targetY) / (rowY - targetY)).coerceIn(0f, 1f)
                val keep = 1f - ((t * 6f - 15f) * t + 10f) * (t * t * t)
                val mid = (startX + endX) * 0.5f
                startX = (startX - mid) * keep + mid
                endX = (endX - mid) * keep + mid
                meshY = targetY
            }
            if (collapsing) {
                val mid = (startX + endX) * 0.5f
                val halfSpan = (1f - collapse) * ((endX - startX) * 0.5f)
                startX = CurlMath.approach(mid - halfSpan, targetX, collapseX)
                endX = CurlMath.approach(mid + halfSpan, targetX, collapseX)
                meshY = CurlMath.approach(meshY, targetY, collapseY)
            }
            for (column in 0..10) {
                if (finished) {
                    verts[index] = targetX
                    verts[index + 1] = targetY
                } else {
                    verts[index] = (endX - startX) * (column / columns) + startX
                    verts[index + 1] = meshY
                }
                index += 2
            }
        }
    }
}

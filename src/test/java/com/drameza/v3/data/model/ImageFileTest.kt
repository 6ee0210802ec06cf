/*
 * Checks how ImageFile turns stored width, height and orientation into the displayed size. Quarter
 * turns (90, 270) swap width and height, while half turns (0, 180) keep them. aspectRatio is
 * actualWidth over actualHeight, or 0.75 when hasDimensionInfo is false.
 */
package com.drameza.v3.data.model

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageFileTest {

    /**
     * The other constructor arguments are fixed, so only width, height and orientation vary
     * between cases.
     */
    private fun image(width: Int, height: Int, orientation: Int) = ImageFile(
        1L, Uri.parse("content://media/external/images/media/1"), "a.jpg", 0L, 0L,
        width, height, null, orientation,
    )

    @Test
    fun quarterTurnsSwapWidthAndHeight() {
        for (o in listOf(90, 270)) {
            val img = image(4000, 3000, o)
            assertEquals(3000, img.actualWidth)
            assertEquals(4000, img.actualHeight)
        }
        for (o in listOf(0, 180)) {
            val img = image(4000, 3000, o)
            assertEquals(4000, img.actualWidth)
            assertEquals(3000, img.actualHeight)
        }
    }

    @Test
    fun aspectRatioFollowsRotationAndFallsBackToThreeByFour() {
        assertEquals(4000f / 3000f, image(4000, 3000, 0).aspectRatio, 1e-6f)
        // 4000×3000 turned 90° reads as 3000 wide by 4000 high, so the ratio is 3000/4000 = 0.75.
        assertEquals(0.75f, image(4000, 3000, 90).aspectRatio, 1e-6f)
        // 1000×2000 at 270° becomes 2000×1000, giving 2.
        assertEquals(2f, image(1000, 2000, 270).aspectRatio, 1e-6f)
        val unknown = image(0, 2000, 0)
        assertFalse(unknown.hasDimensionInfo)
        // The fallback equals a rotated 4:3 photo's ratio, so only hasDimensionInfo tells the two
        // apart.
        assertEquals(0.75f, unknown.aspectRatio, 1e-6f)
    }
}

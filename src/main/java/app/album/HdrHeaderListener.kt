/*
 * Header callback for ImageDecoder: records in the shared flag whether the color space is BT.2020
 * PQ or HLG, then requests a small software bitmap. The flag is overwritten on every call.
 */
package app.album

import android.annotation.SuppressLint
import android.graphics.ColorSpace
import android.graphics.ImageDecoder
import android.os.Build
import kotlin.jvm.internal.Ref

class HdrHeaderListener(
    private val flag: Ref.BooleanRef,
) : ImageDecoder.OnHeaderDecodedListener {
    @SuppressLint("NewApi")
    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source,
    ) {
        val colorSpace = info.colorSpace

        flag.element =
            if (colorSpace != null) {
                // The PQ and HLG named constants exist only from API 34, so older versions compare
                // names.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // API 34+
                    colorSpace.equals(ColorSpace.get(ColorSpace.Named.BT2020_PQ)) ||
                        colorSpace.equals(ColorSpace.get(ColorSpace.Named.BT2020_HLG))
                } else {
                    // Below API 34
                    colorSpace.name == "BT2020_PQ" || colorSpace.name == "BT2020_HLG"
                }
            } else {
                false
            }

        // Sample size 8 shrinks each side about eightfold, e.g. 4000x3000 to 500x375.
        decoder.setTargetSampleSize(8)
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
}

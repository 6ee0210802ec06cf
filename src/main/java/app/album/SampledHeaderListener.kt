/*
 * Header callback that makes ImageDecoder produce a quarter-size software-allocated bitmap, each
 * side shrunk about fourfold, e.g. 4000x3000 to 1000x750.
 */
package app.album

import android.annotation.SuppressLint
import android.graphics.ImageDecoder

@SuppressLint("NewApi")
class SampledHeaderListener : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source,
    ) {
        decoder.setTargetSampleSize(4)
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
}

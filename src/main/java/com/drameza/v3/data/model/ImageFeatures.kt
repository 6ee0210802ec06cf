package com.drameza.v3.data.model

/** Badge features of one image. */
data class ImageFeatures(
    val isHdr: Boolean,
    val isMotionPhoto: Boolean,
)

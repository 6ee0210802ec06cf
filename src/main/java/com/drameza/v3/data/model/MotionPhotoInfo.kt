package com.drameza.v3.data.model

/** Byte offset and length of the video embedded in a motion photo file. */
data class MotionPhotoInfo(
    val videoStart: Long,
    val videoLength: Long,
)

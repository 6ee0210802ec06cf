package app.settings

/** Card style: fixed 3:4 or adapted to the image. */
enum class FilterMode { FIXED, ADAPTIVE }

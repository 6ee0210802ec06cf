package app.hash

/** A stored image hash; [value] null is the stored "no hash" marker. */
data class CachedHash(val value: Long?, val status: Int = 1)

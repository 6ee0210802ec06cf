package app.ui

/** A MediaStore bucket of a library scan (LoadResult.systemBuckets). */
typealias SystemBucket = app.album.GroupSummary

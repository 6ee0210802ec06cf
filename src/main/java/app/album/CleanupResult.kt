/*
 * Sealed result of an image hash computation; HashFound carries the hash.
 */
package app.album

/**
 * 图片哈希计算结果：[HashFound] 或 [CleanupFailed]
 */
sealed class CleanupResult

data class HashFound(val hash: Long) : CleanupResult()

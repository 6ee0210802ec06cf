/*
 * Failure result carrying a reason, printed as Failed(reason=...).
 */
package app.album

/**
 * 清理操作失败
 */
data class CleanupFailed(val reason: String) : CleanupResult() {
    override fun toString(): String = "Failed(reason=$reason)"
}

/*
 * Bundles a continuation's result with an optional cancel handler, cancellation callback,
 * idempotent-resume value and cancellation cause.
 */
package app.coroutine

import kotlinx.coroutines.CancelHandler

data class ContinuationState(
    public val result: Any?,
    public val cancelHandler: CancelHandler? = null,
    public val onCancellation: Function3<*, *, *, *>? = null,
    public val idempotentResume: Any? = null,
    public val cancelCause: Throwable? = null
) {
    /**
     * The printed name is CompletedContinuation rather than the class name, and all five
     * properties are listed.
     */
    override fun toString(): String =
        "CompletedContinuation(result=$result, cancelHandler=$cancelHandler, onCancellation=$onCancellation, " +
            "idempotentResume=$idempotentResume, cancelCause=$cancelCause)"
}

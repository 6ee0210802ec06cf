package app.coroutine

import F0.j_2

data class ContinuationState(
    public val result: Any?,
    public val cancelHandler: j_2? = null,
    public val onCancellation: Function3<*, *, *, *>? = null,
    public val idempotentResume: Any? = null,
    public val cancelCause: Throwable? = null
) {
    /**
     * The text names CompletedContinuation, not ContinuationState, so logs and debugging output
     * show that name.
     */
    override fun toString(): String =
        "CompletedContinuation(result=$result, cancelHandler=$cancelHandler, onCancellation=$onCancellation, " +
            "idempotentResume=$idempotentResume, cancelCause=$cancelCause)"
}

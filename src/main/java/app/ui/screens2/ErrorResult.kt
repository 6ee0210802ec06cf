/*
 * An error that carries one message; two instances are equal, and hash alike, exactly when their
 * messages match.
 */
package app.ui.screens2

class ErrorResult(val message: String) : BaseError() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int = message.hashCode()

    override fun toString(): String = "Error(message=$message)"
}

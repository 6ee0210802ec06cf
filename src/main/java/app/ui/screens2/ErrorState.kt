/*
 * Failure status carrying a message; two instances are equal and hash alike exactly when their
 * messages are equal, and they print as Error(message=...).
 */
package app.ui.screens2

class ErrorState(val message: String) : UpdateStatus() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false
        if (message != other.message) return false
        return true
    }
    override fun hashCode(): Int {
        return message.hashCode()
    }
    override fun toString(): String {
        return "Error(message=$message)"
    }
}

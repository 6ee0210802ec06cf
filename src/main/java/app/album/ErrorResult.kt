/*
 * The error variant of DeleteResult, which carries a message and prints as Error(message=...).
 */
package app.album

data class ErrorResult(val message: String) : DeleteResult() {
    override fun toString(): String = "Error(message=$message)"
}

/*
 * A no-argument callback that only forwards to the lambda it wraps.
 */
package app.ui.common

/** A drag's end handler: runs [onDragEnd]; [kind] tells the handlers apart. */
class DragStartCallback(private val kind: Int, private val onDragEnd: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDragEnd()
    }
}

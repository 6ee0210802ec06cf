/*
 * One mutable process-wide flag, read and written directly as a static field.
 */
package app.album

/** Global "card drag in progress" flag: set on drag start, cleared on drag end or release. */
object SharedFlags {
    @JvmField
    var active = false
}

/*
 * A predicate that accepts a String-to-Long map entry only when its value is strictly below
 * threshold.
 */
package app.album

class EntryValueBelowFilter(val threshold: Long) : (Map.Entry<String, Long>) -> Boolean {
    override fun invoke(it: Map.Entry<String, Long>): Boolean {
        return it.value < threshold
    }
}

/*
 * Gives a lazy list one shared content type, null, for every row. Reading items[index] throws for
 * an index outside the list.
 */
package app.ui.components

/** Content type of the row at an index of a lazy list: every row of [items] is of one type (null). */
class IndexedContentType<T>(
    private val items: List<T>,
    private val kind: Int
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

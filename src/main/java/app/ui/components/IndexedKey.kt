/*
 * Maps a lazy-list row index to a key by applying keySelector to the item at that index.
 */
package app.ui.components

/** Key of the row at an index of a lazy list: the key [keySelector] gives its item. */
class IndexedKey<T>(
    private val keySelector: (T) -> Any,
    private val items: List<T>,
    private val kind: Int
) : (Int) -> Any {
    override fun invoke(index: Int): Any = keySelector(items[index])
}

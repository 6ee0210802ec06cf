/*
 * Maps any index to null after reading the list element at that index. An out-of-range index
 * therefore throws, and every kind branch behaves identically.
 */
package app.ui.components

// Only looks the index up in the list; the element itself is not used.
class ListIndexProbe(
    private val items: List<Any?>,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(idx: Any?): Any? = when (kind) {
        0 -> {
            // idx must be a Number. toInt truncates, so 2.7 becomes 2, and a null or non-numeric
            // idx fails the cast.
            val i = (idx as Number).toInt()
            // The element is discarded, but the call still throws for an index outside 0 until
            // items.size, for example 3 on a three-element list.
            items[i]
            null
        }
        1 -> {
            val i = (idx as Number).toInt()
            items[i]
            null
        }
        2 -> {
            val i = (idx as Number).toInt()
            items[i]
            null
        }
        3 -> {
            val i = (idx as Number).toInt()
            items[i]
            null
        }
        4 -> {
            val i = (idx as Number).toInt()
            items[i]
            null
        }
        5 -> {
            val i = (idx as Number).toInt()
            items[i]
            null
        }
        6 -> {
            val i = (idx as Number).toInt()
            items[i]
            null
        }
        7 -> {
            val i = (idx as Number).toInt()
            items[i]
            null
        }
        else -> {
            val i = (idx as Number).toInt()
            items[i]
            null
        }
    }
}

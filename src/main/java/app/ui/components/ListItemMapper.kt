/*
 * Turns an index into a value by fetching the element at that index and passing it to transform.
 * Transform is cast according to kind. Kinds 4 and 5 treat it as a MultiLambda given the index and
 * the element. Every other kind treats it as a KeyCounter given the element alone. A transform of
 * the wrong type for its kind fails with ClassCastException.
 */
package app.ui.components

import app.coroutine.MultiLambda
import app.util.KeyCounter

class ListItemMapper(
    private val transform: Function<*>,
    private val items: List<Any?>,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(idx: Any?): Any? = when (kind) {
        0 -> {
            // idx must be a Number and is truncated toward zero. An index outside the list throws
            // before transform runs.
            val i = (idx as Number).toInt()
            // Kind 0, like kinds 1 to 3, 6 to 8 and the default, requires a KeyCounter transform
            // and passes only the element.
            val item = items[i]
            (transform as KeyCounter).invoke(item)
        }
        1 -> {
            val i = (idx as Number).toInt()
            val item = items[i]
            (transform as KeyCounter).invoke(item)
        }
        2 -> {
            val i = (idx as Number).toInt()
            val item = items[i]
            (transform as KeyCounter).invoke(item)
        }
        3 -> {
            val i = (idx as Number).toInt()
            val item = items[i]
            (transform as KeyCounter).invoke(item)
        }
        4 -> {
            // Kinds 4 and 5 pass both the integer index and the element, so idx 2 yields invoke(2,
            // items[2]).
            val i = (idx as Number).toInt()
            val item = items[i]
            (transform as MultiLambda).invoke(i, item)
        }
        5 -> {
            val i = (idx as Number).toInt()
            val item = items[i]
            (transform as MultiLambda).invoke(i, item)
        }
        6 -> {
            val i = (idx as Number).toInt()
            val item = items[i]
            (transform as KeyCounter).invoke(item)
        }
        7 -> {
            val i = (idx as Number).toInt()
            val item = items[i]
            (transform as KeyCounter).invoke(item)
        }
        8 -> {
            val i = (idx as Number).toInt()
            val item = items[i]
            (transform as KeyCounter).invoke(item)
        }
        else -> {
            // Unlisted kinds, including negative ones, fall back to the KeyCounter path.
            val i = (idx as Number).toInt()
            val item = items[i]
            (transform as KeyCounter).invoke(item)
        }
    }
}

/*
 * Picks each item key by the kind fixed at construction. An item of another type than that kind
 * expects throws ClassCastException, and under kind 28 a null first element throws.
 */
package app.util

import app.ui.components.MonthInfo
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

/**
 * The item key of a lazy list or grid (the `key` lambda of `items(list, key)`), one class for the
 * lists that key their items: kind 9 a month of the clean-up list, kind 10 an album, kind 28 an
 * (id, uri) photo choice, any other kind a photo.
 */
class KeyCounter(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (kind) {
        9 -> (item as MonthInfo).toKey()
        10 -> (item as Album).id
        28 -> (item as Pair<*, *>).first!!
        else -> (item as ImageFile).id
    }
}

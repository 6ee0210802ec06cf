package app.ui.components

import okio.ForwardingFileSystem
import okio.Path

// One-argument function shared by several call sites; kind selects the behaviour
class MappingFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Kind 0 returns null after the indexed read, which throws for an out-of-range index.
            0 -> {
                (target as ArrayList<*>)[(value as Number).toInt()]
                null
            }
            // Each listed path goes through onPathResult under the name "listRecursively".
            1 -> (target as ForwardingFileSystem).onPathResult(value as Path, "listRecursively")
            // Element text for a collection's toString that avoids printing the collection inside itself
            2 -> if (value === target) "(this)" else value.toString()
            else -> if (value === target) "(this)" else value.toString()
        }
    }
}

/*
 * Turns a one-argument position callback into the two-argument callback. It forwards index for
 * kinds 0 and 1 and index + 1 for any other kind, and a null callback makes every call a no-op.
 */
package app.ui.components

/**
 * 把坐标回调绑定到槽位索引。
 *
 * @param index 关联的槽位索引
 * @param kind  0、1 时回调原索引，其余回调索引 + 1
 */
internal class CoordinatesCallback(
    private val index: Int,
    private val kind: Int,
    private val callback: ((Int, TagPosition) -> Unit)?
) : (TagPosition) -> Unit {

    override fun invoke(coordinates: TagPosition) {
        when (kind) {
            0 -> {
                callback?.invoke(index, coordinates)
            }
            1 -> {
                callback?.invoke(index, coordinates)
            }
            else -> {
                callback?.invoke(index + 1, coordinates)
            }
        }
    }
}

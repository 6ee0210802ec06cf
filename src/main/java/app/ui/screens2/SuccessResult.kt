/*
 * Success variant of BaseError carrying an UpdateInfo, with a short toString.
 */
package app.ui.screens2

data class SuccessResult(val info: UpdateInfo) : BaseError() {
    override fun toString(): String = "Success(info=$info)"
}

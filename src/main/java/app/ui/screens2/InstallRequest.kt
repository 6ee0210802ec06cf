/*
 * Update step that carries one URI and prints as Install(uri=...).
 */
package app.ui.screens2

import android.net.Uri

internal data class InstallRequest(val uri: Uri) : UpdateStep() {
    override fun toString(): String = "Install(uri=$uri)"
}

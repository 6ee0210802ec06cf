/*
 * Writes deck-screen usage events to Logcat at info level under the tag Events2.
 */
package app.ui.components

import android.content.Context
import android.util.Log

/** Usage events of the deck screens; the app keeps them in its log. */
object Events2 {
    fun sendBatchContinueClicked(context: Context) {
        Log.i("Events2", "batch_continue_clicked (${context.packageName})")
    }
}

/*
 * Routes MainActivity's activity results by kind: kind 0 tells the waiting delete callback whether
 * the system delete request came back RESULT_OK, and any other kind refreshes media access.
 */
package app

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.drameza.v3.MainActivity

/**
 * MainActivity's two result callbacks: kind 0 hands the system delete request's answer to the waiting callback,
 * kind 1 re-reads the media permission after the permission request.
 */
class AppCallbacks<O>(private val activity: MainActivity, private val kind: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        if (kind == 0) {
            val callback = activity.pendingDeleteCallback
            // Cleared before the call, so each waiting callback runs at most once per result.
            activity.pendingDeleteCallback = null
            callback?.invoke((result as ActivityResult).resultCode == Activity.RESULT_OK)
        } else {
            activity.refreshMediaAccess()
        }
    }
}

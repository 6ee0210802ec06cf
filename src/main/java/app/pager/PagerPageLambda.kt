/*
 * One () -> Any callback serving two unrelated kinds. Kind 1 launches the activity's media
 * permission request with three permissions at once and returns Unit. Every other kind returns the
 * PagerState's current page.
 */
package app.pager

import android.Manifest
import androidx.compose.foundation.pager.PagerState
import com.drameza.v3.MainActivity

/** Function0 lambdas merged by kind: 1 asks for the media permission, 7 reads a pager's current page. */
class PagerPageLambda(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // The system answers only the permissions that exist on its version; refreshMediaAccess reads the right one.
        1 -> (target as MainActivity).mediaPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        )
        else -> (target as PagerState).currentPage
    }
}

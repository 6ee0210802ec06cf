/*
 * Starts image-based album creation from a callback object, and chooses onboarding pager content
 * by page index. The handler keeps the scope, repository and context, so each call supplies only
 * the album fields and the image.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.album.AlbumManager
import app.ui.screens2.pagerPage0
import app.ui.screens2.pagerPage1
import app.ui.screens2.pagerPage2
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 以图片创建相册。
 */
internal class ImageAlbumHandler(
    private val scope: CoroutineScope,
    private val repository: AlbumManager,
    private val context: Context
) : Function4<String, Long?, String?, ImageFile, Unit> {

    override fun invoke(name: String, parentId: Long?, description: String?, image: ImageFile) {
        // Invoke returns at once, while creation and any error handling happen inside
        // createAlbumCoroutine within scope.
        scope.launch {
            createAlbumCoroutine(
                repository,
                name,
                parentId,
                description,
                image,
                context
            )
        }
    }
}

/**
 * Content of one onboarding pager page; only the last page has actions.
 */
@Composable
internal fun PagerScope.OnboardingPagerContent(
    page: Int,
    context: Context,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit
) {
    // Any page other than 0, 1 or 2 matches no branch and emits nothing.
    when (page) {
        0 -> pagerPage0()
        1 -> pagerPage1()
        2 -> {
            // Keyed on context and onFirstAction. Recomposing with the same inputs reuses the
            // callback, and a changed input builds a new CompletionAction.
            val firstCallback = remember(context, onFirstAction) {
                CompletionAction(context, onFirstAction, 26)
            }
            val secondCallback = remember(context, onSecondAction) {
                // Same pattern as the first callback, keyed on onSecondAction and built with 27
                // instead of 26.
                CompletionAction(context, onSecondAction, 27)
            }
            pagerPage2(firstCallback, secondCallback)
        }
    }
}

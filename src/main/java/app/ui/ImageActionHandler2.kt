/*
 * Performs one of five actions when invoked with a single argument, and caseIndex picks which one:
 * delete one image and update counters, start a permanent delete for a list of ids, finish
 * removing a set of uris, hand off to calculatePeek, or copy or move a selection into an album.
 * Each constructor fixes caseIndex and stores its arguments in seven untyped fields. invoke then
 * casts those fields back to the types its branch expects. The same field holds different kinds of
 * object from case to case, so a constructor's assignments and the matching branch must be changed
 * together.
 */
package app.ui

import android.content.Context
import android.content.IntentSender
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.album.AlbumManager
import app.album.AlbumRepository
import app.album.RecommendationEngine
import app.album.ResolverHolder
import app.permissions.VibrationHelper
import app.settings.SettingsStore
import app.ui.components.calculatePeek
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImageActionHandler2 : (Any?) -> Unit {
    /**
     * Selects the branch of invoke. The three typed constructors set 2, 3 and 1, so case 0 and the
     * else branch are reached only through the general constructor.
     */
    val caseIndex: Int
    val state: MutableState<*>
    /**
     * Holds a CoroutineScope in cases 0 to 3, but the else branch casts it to a Context for
     * vibration.
     */
    val scope: Any?
    val stateB: Any?
    val context: Any?
    val repository: Any?
    val stateC: Any?
    val callback: Any?

    constructor(
        scope: CoroutineScope,
        context: Context,
        images: List<ImageFile>,
        repository: AlbumManager,
        state: MutableState<*>,
        stateB: MutableState<*>,
        stateC: MutableState<*>
    ) {
        // The image list is stored in repository and the AlbumManager in callback. Case 2 reads
        // them back from those slots and uses the saved list to restore stateC.
        caseIndex = 2
        this.scope = scope
        this.context = context
        this.repository = images
        this.callback = repository
        this.state = state
        this.stateB = stateB
        this.stateC = stateC
    }

    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        animA: Animatable<Float, AnimationVector1D>,
        animB: Animatable<Float, AnimationVector1D>,
        animC: Animatable<Float, AnimationVector1D>,
        animD: Animatable<Float, AnimationVector1D>,
        callback: () -> Unit
    ) {
        // The four animatables fill context, repository, stateB and stateC in that order, which is
        // the argument order case 3 passes to calculatePeek.
        caseIndex = 3
        this.scope = scope
        this.state = state
        this.context = animA
        this.repository = animB
        this.stateB = animC
        this.stateC = animD
        this.callback = callback
    }

    constructor(
        state: MutableState<*>,
        scope: CoroutineScope,
        context: Context,
        stateB: MutableState<*>,
        repository: AlbumManager,
        resolver: ResolverHolder,
        callback: Function2<*, *, *>
    ) {
        // The ResolverHolder goes into stateC and the two-argument function into callback, where
        // case 1 casts them for checkPermissionsThenRun.
        caseIndex = 1
        this.state = state
        this.scope = scope
        this.context = context
        this.stateB = stateB
        this.repository = repository
        this.stateC = resolver
        this.callback = callback
    }

    constructor(
        context: Any?,
        repository: Any?,
        scope: Any?,
        state: MutableState<*>,
        stateB: MutableState<*>,
        stateC: MutableState<*>,
        callback: Any?,
        caseIndex: Int
    ) {
        // Takes every slot as given with no checks, so a mismatch between caseIndex and the
        // objects passed may only show up as a ClassCastException when invoke runs.
        this.caseIndex = caseIndex
        this.context = context
        this.repository = repository
        this.scope = scope
        this.state = state
        this.stateB = stateB
        this.stateC = stateC
        this.callback = callback
    }

    override fun invoke(arg: Any?) {
        when (caseIndex) {
            0 -> {
                // Case 0 removes the image from both lists and records a time-stamped copy in the
                // deleted list. It then bumps two counters and clears the recommendation cache
                // before starting the removal in the background.
                val image = arg as ImageFile
                val images = state as MutableState<List<ImageFile>>
                // remove drops only the first equal element. Each list is copied and reassigned,
                // so the state receives a new value instead of being changed in place.
                val remaining = images.value.toMutableList()
                remaining.remove(image)
                images.value = remaining
                val displayed = stateB as MutableState<List<ImageFile>>
                val remainingDisplayed = displayed.value.toMutableList()
                remainingDisplayed.remove(image)
                displayed.value = remainingDisplayed
                val deleted = stateC as MutableState<List<ImageFile>>
                // A new list with the stamped copy appended is assigned. The unstamped image is
                // still the one removed from the other two lists and handed to the removal task.
                deleted.value = deleted.value + image.copy(deletedAt = System.currentTimeMillis())
                val store = context as SettingsStore
                // Each counter is read, incremented by one and written back, so a total_reviewed
                // of 41 becomes 42. Both keys move together on every deletion.
                val reviewed = store.prefs.getLong("total_reviewed", 0L) + 1L
                val prefs = store.prefs
                prefs.edit().putLong("total_reviewed", reviewed).apply()
                val deletedCount = prefs.getLong("total_deleted", 0L) + 1L
                prefs.edit().putLong("total_deleted", deletedCount).apply()
                // Invalidate cached recommendations
                val engine = repository as RecommendationEngine
                // Clearing cachedResults and resetting cachedAt to 0 drops any recommendations
                // computed while this image was still present.
                engine.cachedResults = null
                engine.cachedAt = 0L
                // The removal runs in a coroutine launched on scope, so invoke returns before it
                // finishes, and the lists above are already updated by then.
                val removalTask = ImageRemovalTask(callback as AlbumRepository, image)
                (scope as CoroutineScope).launch { removalTask.run() }
                image.displayName
                return
            }
            1 -> {
                // Case 1 acts only on images in state whose id is in imageIds. Ids with no match
                // are ignored, and if nothing matches, nothing happens.
                val imageIds = arg as List<Long>
                val images = state as MutableState<List<ImageFile>>
                val selected = images.value.filter { image -> imageIds.contains(image.id) }
                if (selected.isNotEmpty()) {
                    val coroutineScope = scope as CoroutineScope
                    val onDeleted = PermanentDeleteResultHandler(
                        ArrayList(selected),
                        coroutineScope,
                        context as Context,
                        images,
                        stateB as MutableState<List<ImageFile>>,
                        repository as AlbumManager
                    )
                    // The copied selection, both list states and the AlbumManager go to the result
                    // handler. checkPermissionsThenRun receives that handler along with the
                    // resolver and the function from callback that takes an IntentSender and a
                    // Boolean result callback.
                    checkPermissionsThenRun(
                        coroutineScope,
                        stateC as ResolverHolder,
                        callback as (IntentSender, (Boolean) -> Unit) -> Unit,
                        selected,
                        onDeleted
                    )
                }
                return
            }
            2 -> {
                // In case 2, arg holds the uris that were removed, and an empty set is treated as
                // a failure or cancellation.
                val uris = arg as Set<String>
                val empty = uris.isEmpty()
                val toastContext = context as Context
                if (!empty) {
                    // launch returns at once, so the toast showing uris.size appears while the
                    // removal task is still running.
                    val removalTask = RemoveHiddenImagesTask(
                        callback as AlbumManager,
                        uris,
                        state as MutableState<List<ImageFile>>,
                        stateB as MutableState<List<ImageFile>>
                    )
                    (scope as CoroutineScope).launch(block = removalTask)
                    Toast.makeText(toastContext, "\u5df2\u5220\u9664 " + uris.size + " \u5f20\u539f\u56fe", Toast.LENGTH_SHORT).show()
                } else {
                    // Restore the previous list when nothing was deleted
                    (stateC as MutableState<List<ImageFile>>).value = repository as List<ImageFile>
                    Toast.makeText(toastContext, "\u5220\u9664\u5931\u8d25\u6216\u5df2\u53d6\u6d88", Toast.LENGTH_SHORT).show()
                }
                return
            }
            3 -> {
                // In case 3, arg must be an Offset or the cast throws, and the call receives the
                // fields in the order the animation constructor stored them.
                arg as Offset
                calculatePeek(
                    scope as CoroutineScope,
                    state as MutableState<Boolean>,
                    context as Animatable<Float, AnimationVector1D>,
                    repository as Animatable<Float, AnimationVector1D>,
                    stateB as Animatable<Float, AnimationVector1D>,
                    stateC as Animatable<Float, AnimationVector1D>,
                    callback as () -> Unit
                )
                return
            }
            else -> {
                // In the else branch, state holds the copy-or-move flag and stateB the selection.
                // context and repository hold the optional copy and move callbacks, and stateC and
                // callback hold two Boolean states.
                val targetAlbumId = arg as String
                val copyMode = state.value as Boolean
                val selection = stateB as MutableState<Set<*>>
                if (copyMode) {
                    // A null callback is skipped, but the states below are still reset.
                    val onCopy = context as ((List<Any?>, String) -> Unit)?
                    onCopy?.invoke(selection.value.toList(), targetAlbumId)
                } else {
                    val onMove = repository as ((List<Any?>, String) -> Unit)?
                    onMove?.invoke(selection.value.toList(), targetAlbumId)
                }
                (stateC as MutableState<Boolean>).value = false
                (callback as MutableState<Boolean>).value = false
                // The selection is turned into a list before this line clears it. Reversing the
                // order would hand an empty list to the callback.
                selection.value = emptySet<Any?>()
                // Vibration comes last, after every state has been reset.
                VibrationHelper.vibrate(scope as Context)
                return
            }
        }
    }
}

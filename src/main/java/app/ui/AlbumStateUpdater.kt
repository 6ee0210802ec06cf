/*
 * A one-argument callback whose kind picks what it writes into two Compose states. Most kinds
 * store the argument, or a value taken from it, in valueState and then set visibleState to a
 * screen or to true. Kinds 5 and 8 store a selection set and clear visibleState when that set is
 * empty. Kind 6 stores true and a one-id set. Every branch returns Unit.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.navigation.AppScreen
import app.ui.screens2.isShowing
import app.ui.screens2.DialogComposables2
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

/**
 * AlbumStateUpdater implements Function1<Any?, Any>; depending on [kind] it writes the argument (or a
 * value derived from it) to [valueState] and updates [visibleState].
 */
class AlbumStateUpdater(
    private val valueState: MutableState<Any?>,
    private val visibleState: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any {
        // Kinds 0 to 3 navigate: each stores the key the target screen needs (a bucket name, an
        // album list or an album id), then sets the AppScreen to show.
        return when (kind) {
            0 -> {
                val bucketName = arg as String

                valueState.value = bucketName

                visibleState.value = AppScreen.SYSTEM_ALBUM_VIEW
                Unit
            }

            1 -> {
                val otherAlbumsList = arg as List<Album>

                valueState.value = otherAlbumsList

                visibleState.value = AppScreen.OTHER_ALBUMS
                Unit
            }

            2 -> {
                val album = arg as Album

                // Store album id and show album view
                valueState.value = album.id

                visibleState.value = AppScreen.ALBUM_VIEW
                Unit
            }

            3 -> {
                val album = arg as Album

                valueState.value = album.id

                visibleState.value = AppScreen.ALBUM_VIEW
                Unit
            }

            4 -> {
                val pos = arg as Offset?

                valueState.value = true

                visibleState.value = true
                Unit
            }

            // Kinds 5 and 8 differ only in how the showing check is reached. Both clear
            // visibleState only when the new selection is empty and the flag is currently showing,
            // so a non-empty selection leaves the flag as it is.
            5 -> {
                val newSelection = arg as Set<*>

                valueState.value = newSelection
                // If the selection was cleared, reset the flag when it is set
                if (newSelection.isEmpty()) {
                    val bottomFlag = visibleState
                    if (DialogComposables2.isShowing(bottomFlag))
                        bottomFlag.value = false
                }

                Unit
            }

            6 -> {
                val initialId = arg as String

                valueState.value = true

                // Starts the selection with only the given id; for example, "a1" gives setOf("a1")
                // and replaces any earlier selection.
                visibleState.value = setOf(initialId)
                Unit
            }

            7 -> {
                val imageFile = arg as ImageFile?

                valueState.value = imageFile

                visibleState.value = true
                Unit
            }

            8 -> {
                val newSelection = arg as Set<*>

                valueState.value = newSelection

                if (newSelection.isEmpty()) {
                    // flag in visibleState — clear if set
                    val bottomFlag = visibleState
                    if (isShowing(bottomFlag)) bottomFlag.value = false
                }

                Unit
            }

            else -> {
                val pos = arg as Offset?

                valueState.value = true

                visibleState.value = true
                Unit
            }
        }
    }
}

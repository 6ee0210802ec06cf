/*
 * Acts as one two-argument lambda for several UI spots that share a single state. Kinds 0 to 8 are
 * composable content: each calls a composable with an action built around that state. Any other
 * kind stores a MenuItem, made from an image and its bounds, into the state. Each action is
 * wrapped in remember, so it is created on first composition and then kept across recompositions.
 */
package app.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.ui.components.MenuItem
import app.ui.components.SourceRect
import app.ui.screens2.Buttons
import app.ui.screens2.DetailComposables
import app.ui.screens2.DownloadStatusResolver
import app.ui.screens2.FlagStateAction
import app.ui.screens2.PreviewComposables
import app.ui.screens2.SelectionStartJob
import app.ui.screens2.Switches
import app.ui.screens2.ToggleComponents
import com.drameza.v3.data.model.ImageFile

class UiActionLambda(val state: MutableState<Any?>, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // remember keeps the same NavigateAction instance across recompositions, so the row
            // receives a stable callback.
            0 -> compose(p1, p2) { Switches.SwitchRow(remember { NavigateAction(state, 28) }) }
            1 -> compose(p1, p2) { Buttons.ActionButton(remember { NavigateAction(state, 29) }) }
            2 -> compose(p1, p2) { ToggleComponents.ToggleRow(remember { NavigateAction(state, 3) }) }
            3 -> compose(p1, p2) { SelectionStartJob.StartButton(remember { ToggleAction(state, 0) }) }
            4 -> compose(p1, p2) { DownloadStatusResolver.StatusRow(remember { NavigateAction(state, 14) }) }
            5 -> compose(p1, p2) {
                // onClick takes a reference to the remembered action's invoke. The button label
                // comes from a prebuilt content lambda, called with this row scope, the current
                // composer and 0.
                TextButton(onClick = remember { ToggleAction(state, 20) }::invoke, content = { PreviewComposables.previewContent5.invoke(this, currentComposer, 0) })
            }
            6 -> compose(p1, p2) {
                TextButton(onClick = remember { ToggleAction(state, 19) }::invoke, content = { PreviewComposables.previewContent7.invoke(this, currentComposer, 0) })
            }
            7 -> compose(p1, p2) {
                TextButton(onClick = remember { ToggleAction(state, 21) }::invoke, content = { PreviewComposables.previewContent9.invoke(this, currentComposer, 0) })
            }
            8 -> compose(p1, p2) {
                TextButton(onClick = remember { FlagStateAction(state, 3) }::invoke, content = { DetailComposables.detailContent1.invoke(this, currentComposer, 0) })
            }
            else -> {
                // Any kind outside 0..8, negatives included, lands here, so p1 must be an
                // ImageFile and p2 a SourceRect rather than composer arguments.
                val item = p1 as ImageFile
                val bounds = p2 as SourceRect
                state.value = MenuItem(item, bounds)
            }
        }
        return Unit
    }

    // Kinds 0..8 are composable content: p1 is the Composer, p2 the changed flags.
    @Suppress("UNCHECKED_CAST")
    private fun compose(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
    }
}

/*
 * Reads a Compose screen through its semantics tree. It finds the first compose root under a view
 * depth-first, flattens its merged tree into a list, reads each node's texts and content
 * descriptions, and clicks a labelled node through its semantics action.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowLooper

/** The merged semantics nodes of the Compose content under [root] (an activity's or a dialog's decor view). */
fun screenNodes(root: View): List<SemanticsNode> {
    // The first match in child order wins; with no compose root, screenNodes returns an empty
    // list.
    fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    val all = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        all += node
        node.children.forEach(::walk)
    }
    find(root)?.let { walk(it.semanticsOwner.rootSemanticsNode) }
    return all
}

/** The texts and content descriptions a node shows. */
fun SemanticsNode.labels(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/** Taps the clickable node labelled [label], as a user's tap would, and lets the main thread run. */
fun tap(root: View, label: String) {
    // Nodes with the label but no OnClick are skipped; first throws NoSuchElementException when
    // none is clickable.
    val node = screenNodes(root).first { label in it.labels() && it.config.getOrNull(SemanticsActions.OnClick) != null }
    // Invokes the action directly rather than dispatching touches, so a covering view cannot
    // intercept it.
    node.config[SemanticsActions.OnClick].action!!.invoke()
    // Runs the posted main-thread work so the click's effects show before the caller reads the
    // screen.
    ShadowLooper.idleMainLooper()
}

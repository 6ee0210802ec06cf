/*
 * Implements many two-argument functions in one class, where the integer kind fixed at
 * construction picks which body invoke runs. Some bodies combine coroutine contexts or count and
 * pick ThreadContextElement entries while folding a context. Others build Album-specific string
 * keys or join strings. The rest draw one fixed composable, receiving the Composer and change
 * flags as the two arguments.
 */
package app.coroutine

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drameza.v3.data.model.Album
import preview.PersonalizationSamples
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

/** Shared body for several two-argument lambdas, selected by [kind]. */
class MultiLambda(val kind: Int) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? =
        when (kind) {
            // A null or non-Boolean first argument throws.
            0 -> first as Boolean
            // Kinds 1 and 2 behave exactly like the else branch.
            1 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
            2 -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
            // Uses equals, so two nulls compare equal.
            3 -> first == second
            // Counter step: 3 becomes 4, and a null first argument throws.
            4 -> (first as Int) + 1
            // A null or non-Int accumulator counts as 1, so the first thread element gives 2 and
            // the next gives 3. An accumulator of exactly 0 is replaced by the element itself.
            // Other elements leave the accumulator unchanged.
            5 -> if (second is ThreadContextElement<*>) {
                val count = first as? Int ?: 1
                if (count == 0) second else count + 1
            } else first
            // A non-null first argument wins. Otherwise the second is returned if it is a thread
            // context element, else null.
            6 -> first as ThreadContextElement<*>? ?: second as? ThreadContextElement<*>
            // Both arguments are ignored.
            8 -> Unit
            // Insets of zero on all four sides.
            9 -> WindowInsets(0, 0, 0, 0)
            // The Int argument is only cast and is left out of the key, so album id 7 gives
            // tag_order_7.
            10 -> { (first as Int); "tag_order_${(second as Album).id}" }
            11 -> { (first as Int); "exclude_${(second as Album).id}" }
            // Kinds 12 to 23 each draw one fixed icon, label or sample through renderContent.
            12 -> renderContent(first, second) { Icon(Icons.Outlined.Visibility, null, Modifier.size(20.dp), Color(0xFF34C759)) }
            13 -> renderContent(first, second) { Text("删除相册", color = Color(0xFFFF3B30), fontWeight = FontWeight.Medium) }
            14 -> renderContent(first, second) { Icon(Icons.Outlined.Delete, null, Modifier.size(20.dp), Color(0xFFFF3B30)) }
            15 -> renderContent(first, second) { Text("设为相册封面", color = Color.White, fontWeight = FontWeight.Medium) }
            16 -> renderContent(first, second) { Text("批量操作", fontSize = 18.sp, fontWeight = FontWeight.Bold) }
            17 -> renderContent(first, second) { PersonalizationSamples.SampleLabel("3/15") }
            18 -> renderContent(first, second) { PersonalizationSamples.SampleLabel("Jan 2026") }
            19 -> renderContent(first, second) { PersonalizationSamples.ToggleSample(true) }
            20 -> renderContent(first, second) { PersonalizationSamples.ToggleSample(false) }
            21 -> renderContent(first, second) { PersonalizationSamples.SwitchSample(true) }
            22 -> renderContent(first, second) { PersonalizationSamples.SwitchSample(false) }
            23 -> renderContent(first, second) { Icon(Icons.Outlined.Close, "关闭", tint = Color.White) }
            // An empty accumulator and 5 give "5", while "a" and 5 give "a, 5".
            24 -> (first as String).let { if (it.isEmpty()) second.toString() else "$it, $second" }
            // Adds the element to the context, as CoroutineContext.plus does.
            else -> (first as CoroutineContext).plus(second as CoroutineContext.Element)
        }

    /** Runs a composable body with the composer and change flags this function was invoked with. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> renderContent(composer: Any?, changed: Any?, content: @Composable () -> T): T =
        (content as (Composer, Int) -> T)(composer as Composer, changed as Int)
}

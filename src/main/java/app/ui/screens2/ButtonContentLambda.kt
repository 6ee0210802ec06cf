/*
 * Puts three composable behaviours behind one invoke with untyped arguments, chosen by kind. All
 * three use one shared MutableState whose type depends on kind: a Boolean for the update-check
 * label, a slot that receives a ViewerSwipeState when an image is opened, or a Set whose emptiness
 * picks the action label's color. Arguments and state must match the chosen kind, since each
 * branch casts them and a mismatch throws ClassCastException.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.SourceRect
import app.ui.components.ViewerSwipeState
import app.theme.AppColors
import com.drameza.v3.data.model.ImageFile

class ButtonContentLambda(
    private val stateHolder: MutableState<Any?>,
    private val kind: Int
) {

    @Composable
    operator fun invoke(a: Any?, b: Any?, c: Any?) {
        when (kind) {
            0 -> {
                val rowScope = a as RowScope
                // While the Boolean is true, an 18dp spinner and an 8dp gap come before the
                // in-progress text; false shows only the idle text.
                if (stateHolder.value as Boolean) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = AppColors.accent,
                        strokeWidth = 2.dp
                    )
                    Spacer(Modifier.width(8.dp))
                    Text("检查更新中...")
                } else {
                    Text("检查更新")
                }
            }
            1 -> {
                val image = a as ImageFile
                val originRect = b as SourceRect
                val deck = c as List<ImageFile>
                // indexOf returns -1 when the image is not in deck, so takeIf turns that into null
                // and the viewer opens at index 0.
                stateHolder.value = ViewerSwipeState(
                    images = deck,
                    initialIndex = deck.indexOf(image).takeIf { it >= 0 } ?: 0,
                    sourceRect = originRect
                )
            }
            else -> {
                val rowScope = a as RowScope
                // An empty set gives the first color; any non-empty set gives the second.
                Text(
                    "操作",
                    color = if ((stateHolder.value as Set<*>).isEmpty()) Color(0xFF8E8E93) else Color(0xFF007AFF),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

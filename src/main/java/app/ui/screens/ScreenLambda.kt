/*
 * Packs several screen callbacks into one Function3 and picks the behaviour by id. Item and list
 * hold whatever each case needs and are cast when used. Cases 1, 2, 4 and the default treat p1, p2
 * and p3 as the receiver, Composer and change flags of composable content. Case 3 instead treats
 * them as a name, a nullable Long and a nullable string. Every case returns Unit, and a mismatch
 * between id and arguments fails at the cast with a ClassCastException.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.CompletionAction
import app.ui.screens2.AlbumViewComposables
import app.ui.screens2.ColorPalette
import app.ui.screens2.DisclaimerComposables

class ScreenLambda(private val id: Int, val item: Any, val list: Any) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (this.id) {
            1 -> {
                compose(p1, p2, p3) {
                    // The label switches to deselect-all only when the selected count equals the
                    // item count, so an empty list with nothing selected also shows it.
                    val selectedFiles = (list as MutableState<Set<*>>).value
                    val items = item as List<*>
                    Text(
                        text = if (selectedFiles.size == items.size) {
                            "取消全选"  // Deselect all text
                        } else {
                            "全选"      // Select all text
                        },
                        color = Color(0xFF007AFF),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                Unit
            }

            2 -> {
                val onClick = item as () -> Unit
                val showMenu = list as MutableState<Boolean>
                compose(p1, p2, p3) {
                    DropdownMenuItem(
                        text = AlbumViewComposables.photoMenuItemText,
                        onClick = { onClick.invoke(); showMenu.value = false },
                        modifier = Modifier.padding(horizontal = 4.dp)
                    )
                }
                Unit
            }

            3 -> {
                val name = p1 as String
                val size = p2 as Long?
                val str2 = p3 as String?
                (item as (String, Long?, String?) -> Unit).invoke(name, size, str2)
                (list as MutableState<Boolean>).value = false
                Unit
            }

            4 -> {
                compose(p1, p2, p3) {
                    val boolean = (item as MutableState<Boolean>).value
                    Text(
                        text = "确定",
                        color = Color(
                            if (boolean || (list as MutableState<Boolean>).value) 0xFF007AFF else 0xFF8E8E93
                        ),
                        fontWeight = FontWeight.SemiBold
                    )
                }
                Unit
            }

            else -> {
                val context = item as Context
                val onAccept = list as () -> Unit
                compose(p1, p2, p3) {
                    val buttonColors = ButtonDefaults.buttonColors(
                        containerColor = ColorPalette.buttonContainer,
                        contentColor = Color.White
                    )
                    // Keyed on context and onAccept, so the CompletionAction is rebuilt only when
                    // one of them changes across recompositions.
                    val onClick = remember(context, onAccept) { CompletionAction(context, onAccept, 25) }
                    Button(
                        onClick = onClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp),
                        shape = RoundedCornerShape(14.dp),
                        colors = buttonColors,
                        content = DisclaimerComposables.buttonContent
                    )
                }
                Unit
            }
        }
    }

    // Runs composable content with the receiver, composer and change flags this lambda was invoked with
    @Suppress("UNCHECKED_CAST")
    private fun compose(scope: Any?, composer: Any?, changed: Any?, content: @Composable (Any?) -> Unit) {
        (content as ComposableLambda).invoke(scope, composer as Composer, changed as Int)
    }
}

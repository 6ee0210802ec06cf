/*
 * Renders a Compose button label whose look is picked by the integer kind, with every text or icon
 * tinted by the one captured colour. Kinds 0 to 4 draw a single Text that differs in words, size
 * and weight, and any other kind draws a pin icon, a 4 dp gap and a Text. The companion's
 * content() builds this label for Java callers as a plain function that takes the row scope, the
 * composer and the changed flags, and forwards all three to the composable lambda.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ButtonTextComposable(
    private val capture1: Color,
    private val kind: Int
){
    companion object {
        /**
         * The label as the RowScope content that Java callers hand to a TextButton ([packed] is the colour's value),
         * a plain three-argument function, as a composable lambda's block must be.
         */
        @JvmStatic
        fun content(packed: Long, kind: Int): (RowScope, Composer, Int) -> Unit {
            // The Color is rebuilt from the packed Long by reading its bits as unsigned, so
            // callers pass the colour's raw value.
            val label: @Composable RowScope.() -> Unit = { ButtonTextComposable(Color(packed.toULong()), kind)(this) }
            // The cast needs the composable lambda's runtime type to be ComposableLambda, and it
            // throws ClassCastException if it is not.
            val lambda = label as ComposableLambda
            return { scope, composer, changed -> lambda.invoke(scope, composer, changed) }
        }
    }

    @Composable
    operator fun invoke(scope: RowScope) {
        // Negative kinds and kinds above 4 all fall through to the else branch.
        when (kind) {
            0 -> Text(text = "稍后处理", color = capture1)
            1 -> Text(text = "重新整理", color = capture1, fontWeight = FontWeight.Bold)
            2 -> Text(text = "取消", color = capture1)
            3 -> Text(text = "取消", color = capture1, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            4 -> Text(text = "确认重置", color = capture1, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            else -> {
                // The icon has a null contentDescription, so accessibility services read only the
                // Text that follows it.
                Icon(imageVector = Icons.Outlined.PushPin, contentDescription = null, modifier = Modifier.size(16 .dp), tint = capture1)
                Spacer(Modifier.width(4 .dp))
                Text(text = "取出", color = capture1, fontSize = 14.sp) } }
        return kotlin.Unit
    }
}

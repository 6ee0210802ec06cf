/*
 * Wraps one of two renderings behind a single invokable object: a bold title followed by caller
 * content in a full-width column, or a 24 dp tinted icon. Each public constructor picks the form
 * by setting a private kind code and storing the payload as Any. Invoke branches on that code and
 * casts the payload back, so kind and payload type must stay paired.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * kind 0 pairs with a composable lambda and kind 1 with an ImageVector. Only the secondary
 * constructors set it, which keeps the casts in invoke matched.
 */
class GlassBoxContent private constructor(
    private val kind: Int,
    private val text: String,
    private val color: Color,
    private val content: Any,
) {

    /**
     * Icon form: text becomes the content description and color becomes the tint.
     */
    constructor(
        content: ImageVector,
        text: String,
        color: Color,
    ) : this(1, text, color, content)

    /**
     * Title form: text is drawn as the heading and color as its text color.
     */
    constructor(
        text: String,
        color: Color,
        content: @Composable () -> Unit,
    ) : this(0, text, color, content)

    /**
     * Emits its UI into the caller's composition and returns Unit typed as Any.
     */
    @Composable
    operator fun invoke(
        scope: BoxScope,
    ): Any {
        if (kind == 0) {
            val titleStyle = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.Bold,
            )

            // The column adds 32 dp below everything. The title carries its own 24/16 dp padding
            // while content gets none, so content must supply its own insets.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp),
            ) {
                Text(
                    text = text,
                    modifier = Modifier.padding(
                        horizontal = 24.dp,
                        vertical = 16.dp,
                    ),
                    color = color,
                    style = titleStyle,
                )
                (content as @Composable () -> Unit)()
            }
        } else {
            // Reached only for kind 1. Any other kind also lands here, where the cast would fail.
            Icon(
                imageVector = content as ImageVector,
                contentDescription = text,
                modifier = Modifier.size(24.dp),
                tint = color,
            )
        }

        return Unit
    }
}

/*
 * Wraps an update dialog's body in a rounded, elevated Material 3 Surface. Every text, colour,
 * label and the confirm callback pass unchanged to UpdateDialogBody, whose content lambda becomes
 * the surface's content.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * containerColor is the only colour used by the Surface itself; contentColor goes to the body
 * rather than to Surface.
 */
class UpdateDialogContent(
    private val containerColor: Color,
    private val contentColor: Color,
    private val title: String,
    private val titleColor: Color,
    private val message: String,
    private val messageColor: Color,
    private val confirmText: String?,
    private val isDestructive: Boolean,
    private val onConfirm: (UpdateStatus?) -> Unit,
    private val textStyles: UpdateStatus,
    private val dismissText: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new UpdateDialogBody is built on each recomposition and only its content property is
        // used. The horizontal padding sits in the surface's modifier, so the card is 48 dp
        // narrower than its parent.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            shape = RoundedCornerShape(24.dp),
            color = containerColor,
            tonalElevation = 6.dp,
            content = UpdateDialogBody(
                contentColor,
                title,
                titleColor,
                message,
                messageColor,
                confirmText,
                isDestructive,
                onConfirm,
                textStyles,
                dismissText
            ).content
        )
    }
}

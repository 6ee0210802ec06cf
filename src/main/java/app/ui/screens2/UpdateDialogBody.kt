/*
 * Builds the body of an update dialog: a tinted icon badge, a centered title and message, then a
 * row of one or two equal-width buttons. Texts and colors come only from the constructor, so the
 * content lambda always shows the values given when the instance was created. Every press goes out
 * through onAction, with null for the optional extra button and the held updateState for the
 * confirm button.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ButtonContent
import app.theme.AppColors

internal class UpdateDialogBody(
    private val accentColor:  Color,
    private val title:        String,
    private val titleColor:   Color,
    private val message:      String,
    private val messageColor: Color,
    private val extraLabel:   String?,
    private val extraEnabled: Boolean,
    private val onAction:     (UpdateStatus?) -> Unit,
    private val updateState:  UpdateStatus,
    private val confirmLabel: String
) {
    val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // The 56dp badge is clipped to an 18dp rounded square and filled with accentColor at
            // 15% alpha, with the 28dp icon centered on it in full accentColor.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(18.dp))
                    .background(accentColor.copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                // A null contentDescription marks the icon as decorative for accessibility
                // services.
                Icon(Icons.Outlined.Info, contentDescription = null, modifier = Modifier.size(28.dp), tint = accentColor)
            }

            // Spacers set the vertical rhythm: 16dp after the badge, 12dp between title and
            // message, and 24dp before the buttons.
            Spacer(Modifier.height(16.dp))

            Text(
                title,
                color = titleColor,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp, fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(12.dp))
            Text(
                message,
                color = messageColor,
                style = MaterialTheme.typography.bodyMedium.copy(fontSize = 15.sp, lineHeight = 22.sp),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(24.dp))

            // Both buttons use weight 1f. With the extra button present, each gets half the row
            // width minus the 12dp gap; without it, the confirm button fills the whole row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                if (extraLabel != null) {
                    // extraEnabled only chooses between the two container colors. No enabled flag
                    // is set, so the button reacts to clicks either way and reports null to
                    // onAction.
                    Button(
                        onClick = { onAction(null) },
                        modifier = Modifier.weight(1f).height(46.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (extraEnabled) Color(0xFF2C2C2E) else Color(0xFFF2F2F7),
                            contentColor   = titleColor
                        ),
                        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
                    ) {
                        // Here this is the Button's RowScope, passed on together with kind 1 and
                        // the label.
                        ButtonContent(1, extraLabel).invoke(this)
                    }
                    Spacer(Modifier.width(12.dp))
                }
                // Pressing confirm passes the current updateState to onAction. The content color
                // is white only when that state is an ErrorState and the theme accent otherwise.
                Button(
                    onClick = { onAction(updateState) },
                    modifier = Modifier.weight(1f).height(46.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = accentColor,
                        contentColor   = if (updateState is ErrorState) Color.White else AppColors.accent
                    ),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
                ) {
                    // Follows the same pattern as the extra button, using kind 2 and confirmLabel.
                    ButtonContent(2, confirmLabel).invoke(this)
                }
            }
        }
    }
}

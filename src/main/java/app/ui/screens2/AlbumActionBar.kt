/*
 * Draws a bottom action bar with up to three buttons, and each one appears only when its matching
 * target function is non-null. The class is itself a composable function of
 * AnimatedVisibilityScope, so it can be passed directly as animated-visibility content; it never
 * reads the scope argument. The copy and move buttons pass the same selected and pending states to
 * ClickHandler2 and differ only in the integer they add. The delete button passes the delete state
 * to AlbumActionRef instead. The three target functions are only tested for null here, and clicks
 * run through the handler objects.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.DriveFileMove
import androidx.compose.material.icons.rounded.FileCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * isDark only picks the gradient's end colour, while context and the three states are forwarded to
 * the click handlers built in invoke.
 */
class AlbumActionBar(
    private val isDark: Boolean,
    private val copyTarget: Function2<*, *, *>?,
    private val context: Context,
    private val moveTarget: Function2<*, *, *>?,
    private val deleteTarget: Function1<*, *>?,
    private val selectedState: MutableState<*>,
    private val pendingState: MutableState<*>,
    private val deleteState: MutableState<*>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(column: AnimatedVisibilityScope) {
        // The gradient runs from transparent at the top to 95% opaque black or white at the
        // bottom, so content behind the bar fades out under it. navigationBarsPadding comes after
        // background, so the gradient also covers the navigation-bar inset while the buttons are
        // pushed above it.
        Box(
            Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            if (isDark) Color.Black.copy(alpha = 0.95f) else Color.White.copy(alpha = 0.95f)
                        )
                    )
                )
                .navigationBarsPadding()
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // SpaceEvenly spreads whichever buttons are present, whether one, two or three, across
            // the width with equal gaps.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (copyTarget != null) {
                    val ctx = context
                    val onSelect = selectedState
                    val onPending = pendingState
                    // clip comes before clickable so the ripple stays inside the rounded corners,
                    // and padding comes after it so the padded area is part of the touch target.
                    // remember keyed on the context keeps one handler instance across
                    // recompositions and builds a new one only when the context changes.
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .clickable(onClick = remember(ctx) { ClickHandler2(ctx, onSelect, onPending, 0) })
                            .padding(horizontal = 24.dp, vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The label string doubles as the content description, so accessibility
                        // services announce the same text that is shown under the icon.
                        Icon(
                            imageVector = Icons.Rounded.FileCopy,
                            contentDescription = "复制到图集",
                            modifier = Modifier.size(28.dp),
                            tint = Color(0xFF30D158)
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = "复制到图集",
                            fontSize = 12.sp,
                            color = Color(0xFF30D158),
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                if (moveTarget != null) {
                    val ctx2 = context
                    val onMove = selectedState
                    val onMovePending = pendingState
                    // This button gets the same two states as the copy button, and only the
                    // trailing integer passed to ClickHandler2 differs.
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .clickable(onClick = remember(ctx2) { ClickHandler2(ctx2, onMove, onMovePending, 1) })
                            .padding(horizontal = 24.dp, vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The tint is a packed ARGB Long, and the icon and the text below use the
                        // identical value so that they match.
                        Icon(Icons.Rounded.DriveFileMove, "移动到图集", modifier = Modifier.size(28.dp), tint = Color(4278221567L))
                        Spacer(Modifier.height(4.dp))
                        Text("移动到图集", fontSize = 12.sp, color = Color(4278221567L), fontWeight = FontWeight.Medium)
                    }
                }
                if (deleteTarget != null) {
                    val ctx3 = context
                    val onDelete = deleteState
                    // The delete handler receives only the delete state, not the selected or
                    // pending states.
                    Column(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .clickable(onClick = remember(ctx3) { AlbumActionRef(ctx3, onDelete, 2) })
                            .padding(horizontal = 24.dp, vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The icon and the label share one packed ARGB colour, given in the same
                        // form as the move button's colour.
                        Icon(Icons.Rounded.Delete, "删除", modifier = Modifier.size(28.dp), tint = Color(4294916912L))
                        Spacer(Modifier.height(4.dp))
                        Text("删除", fontSize = 12.sp, color = Color(4294916912L), fontWeight = FontWeight.Medium)
                    }
                }
            }
        }
    }
}

/*
 * Shows an end-of-batch summary screen that fades and bounces its content in, fires three short
 * confetti bursts from the top corners, then keeps flipping through fifteen drawable icons until
 * the screen leaves composition. Two LaunchedEffects drive this in sequence: the first sets the
 * entry, confetti and cycling flags on a timeline, and the second starts its icon loop only once
 * cycling becomes true. Every color is picked on each composition from the dark-theme flag, and
 * the private StatItem draws each number in the stats row.
 */
@file:JvmName("BatchCompletionScreens")

package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drameza.v3.R
import app.theme.AppColors
import app.theme.DarkThemeLocal
import app.ui.particles.ConfettiView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

@Composable
fun BatchCompletionScreen(
    count: Int,
    total: Int,
    onContinue: () -> Unit,
    onViewMarked: () -> Unit,
    flag: Boolean,
    modifier: Modifier = Modifier
) {
    // Read during composition so the Continue click handler can pass it to Events2 later, since a
    // composition local cannot be read inside the onClick lambda itself.
    val context = LocalContext.current
    // Starts false so the first frame shows nothing; the entry effect flips it to true, which is
    // what makes AnimatedVisibility play its enter transition.
    var animateEntry by remember { mutableStateOf(false) }
    // Toggled on and off by the entry effect; ConfettiView is in the tree only while this is true.
    var showConfetti by remember { mutableStateOf(false) }
    // Set true once the confetti timeline ends and never reset in this file, so the icon loop
    // keeps running until the screen leaves composition and its effect is cancelled.
    var cycling by remember { mutableStateOf(false) }
    // Fifteen frames; the cycling loop wraps with modulo over this list's size, so adding or
    // removing entries needs no other change. The list is rebuilt on each recomposition, while
    // index survives in remembered state.
    val inspirationalIcons = listOf(R.drawable.ic_batch_emoji_1, R.drawable.ic_batch_emoji_2, R.drawable.ic_batch_emoji_3, R.drawable.ic_batch_emoji_4, R.drawable.ic_batch_emoji_5, R.drawable.ic_batch_emoji_6, R.drawable.ic_batch_emoji_7, R.drawable.ic_batch_emoji_8, R.drawable.ic_batch_emoji_9, R.drawable.ic_batch_emoji_10, R.drawable.ic_batch_emoji_11, R.drawable.ic_batch_emoji_12, R.drawable.ic_batch_emoji_13, R.drawable.ic_batch_emoji_14, R.drawable.ic_batch_emoji_15)
    // Current frame of inspirationalIcons; it stays 0 until cycling starts, so the first icon
    // shows during the entry animation and the confetti.
    var index by remember { mutableIntStateOf(0) }
    
    // Theme-aware color scheme
    val isDark = DarkThemeLocal.current
    
    // Background gradient colors
    val backgroundGradientTop = if (isDark) {
        Color.Black
    } else {
        Color(0xFFF2F2F7) // Light mode background
    }
    val backgroundGradientBottom = if (isDark) {
        Color(0xFF1C1C1E) // Dark mode gradient
    } else {
        Color(0xFFE5E5EA) // Light mode gradient
    }
    
    // Primary text colors
    val primaryTextColor = if (isDark) {
        AppColors.onSurface
    } else {
        Color.Black
    }
    // Used for both numbers and labels in the stats row and for its divider, which is this color
    // at 20 percent alpha.
    val secondaryTextColor = if (isDark) {
        Color.White // White text in dark mode
    } else {
        AppColors.surface
    }
    
    // Stat item colors
    val statItemBackgroundColor = if (isDark) {
        Color(0xFFB0B0B0) // Dark mode background
    } else {
        Color(0xFF666666) // Light mode background
    }
    val statItemBorderColor = if (isDark) {
        Color(0xFF3D3D3D) // Dark mode border
    } else {
        Color(0xFFEEEEEE) // Light mode border
    }
    // Also used as the Continue button's container color, so changing it recolors both the stat
    // icons and that button.
    val statItemIconTintColor = if (isDark) {
        AppColors.accent // Accent color in dark mode
    } else {
        AppColors.surface
    }
    
    // Continue button colors
    val continueButtonTextColor = if (isDark) {
        AppColors.surface
    } else {
        Color.White
    }
    val marksReviewButtonTextColor = if (isDark) {
        AppColors.onSurface
    } else {
        Color.White
    }
    val marksReviewButtonIconTintColor = if (isDark) {
        Color.White // White icon in dark mode
    } else {
        AppColors.surface
    }

    // Animate entry when screen appears
    LaunchedEffect(Unit) {
        animateEntry = true
        delay(600) // Wait for animation to start
        // The range 0..2 is inclusive, giving three bursts.
        for (i in 0..2) {
            showConfetti = true
            delay(200)
            showConfetti = false
            delay(200)
        }
        cycling = true
    }
    
    // Cycle through the icons while cycling is active
    LaunchedEffect(cycling) {
        while (cycling) {
            delay(30)
            // Advances one frame every 30 ms and wraps, e.g. with 15 icons index 14 becomes (14 +
            // 1) % 15 = 0, so one full pass takes about 450 ms.
            index = (index + 1) % inspirationalIcons.size
        }
    }
    
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        backgroundGradientTop,     // Theme-aware gradient start
                        backgroundGradientBottom   // Theme-aware gradient end
                    )
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        // Because the whole view is added and removed with showConfetti, each pulse composes a
        // fresh ConfettiView that is dropped again after 200 ms.
        if (showConfetti) {
            // The two parties mirror each other: one from the top-left corner at angle 315 and one
            // from the top-right at 225, with the same sizes, circle shape and 20-per-second
            // emitter but slightly different orange and green shades.
            ConfettiView(
                modifier = Modifier.fillMaxSize(),
                parties = listOf(
                    Party(
                        angle = 315,
                        size = listOf(Size(10, 6f, 0f), Size(14, 6f, 0f)),
                        colors = listOf(
                            0xFFFFD54F.toInt(),  // Soft Gold
                            0xFFFF7043.toInt(),  // Warm Orange
                            0xFF66BB6A.toInt()   // Calm Green
                        ),
                        shapes = listOf(Shape.Circle),
                        position = Position.Relative(0.0, 0.0),
                        emitter = Emitter(duration = 3, TimeUnit.SECONDS).perSecond(20)
                    ),
                    Party(
                        angle = 225,
                        size = listOf(Size(10, 6f, 0f), Size(14, 6f, 0f)),
                        colors = listOf(
                            0xFFFFD54F.toInt(),
                            0xFFFF8A65.toInt(),
                            0xFF81C784.toInt()
                        ),
                        shapes = listOf(Shape.Circle),
                        position = Position.Relative(1.0, 0.0),
                        emitter = Emitter(duration = 3, TimeUnit.SECONDS).perSecond(20)
                    )
                )
            )
        }

        // Main Content
        AnimatedVisibility(
            visible = animateEntry,
            enter = fadeIn(
                animationSpec = tween(600)
            ) + scaleIn(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioMediumBouncy,
                    stiffness = Spring.StiffnessLow
                ),
                initialScale = 0.8f
            ),
            exit = fadeOut() + scaleOut()
        ) {
            // The entry transition fades over 600 ms while a low-stiffness bouncy spring grows
            // this column from 80 percent scale, so the two animations need not finish together.
            Column(
                modifier = Modifier.padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Cycling completion icon
                Image(
                    painter = painterResource(
                        inspirationalIcons.get(index)
                    ),
                    contentDescription = "Batch Completed",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 28.dp),
                    contentScale = ContentScale.Fit,
                )
                
                // Summary Text
                Text(
                    text = "You answered $count out of $total questions.",
                    fontSize = 22.sp,
                    color = primaryTextColor, // Theme-aware primary text color
                    lineHeight = 28.sp,
                    fontStyle = FontStyle.Normal,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                
                // Stats Row
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    modifier = Modifier
                        .padding(24.dp)
                        .background(statItemBackgroundColor, RoundedCornerShape(16.dp))
                        .border(1.dp, statItemBorderColor, RoundedCornerShape(16.dp))
                ) {
                    // Shows count exactly as passed in, the same number used in the summary
                    // sentence above.
                    StatItem(
                        icon = AppIcons.CheckCircle,
                        value = count,
                        label = "Answered",
                        tint = statItemIconTintColor, // Theme-aware stat icon tint
                        valueColor = secondaryTextColor, // Theme-aware secondary text color
                        labelColor = secondaryTextColor // Theme-aware secondary text color
                    )
                    
                    // One dp divider between the two stats, 40 dp tall, tinted from
                    // secondaryTextColor at 20 percent alpha so it follows the theme.
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(40.dp)
                            .background(secondaryTextColor.copy(alpha = 0.2f)) // Theme-aware divider
                    )
                    
                    // Shows total, pairing with the Answered figure on the other side of the
                    // divider.
                    StatItem(
                        icon = AppIcons.Assessment,
                        value = total,
                        label = "Total",
                        tint = statItemIconTintColor, // Theme-aware stat icon tint
                        valueColor = secondaryTextColor, // Theme-aware secondary text color
                        labelColor = secondaryTextColor // Theme-aware secondary text color
                    )
                }
                
                // Motivational Text
                Text(
                    text = "Use the answers. those are the facts. the rest is noise.",
                    fontSize = 15.sp,
                    color = primaryTextColor, // Theme-aware primary text color
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = 24.dp)
                )
                
                // Below, the Continue button calls onContinue before reporting the click through
                // Events2 with the context captured at the top, so the caller's action has already
                // run even if reporting throws.
                Spacer(modifier = Modifier.height(24.dp))
                
                // Buttons Row
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(horizontal = 24.dp)
                ) {
                    // Continue Button
                    Button(
                        onClick = {
                            onContinue()
                            Events2.sendBatchContinueClicked(context)
                        },
                        colors = ButtonDefaults.buttonColors(statItemIconTintColor), // Theme-aware button color
                        shape = RoundedCornerShape(12.dp),
                        contentPadding = PaddingValues(horizontal = 32.dp, vertical = 12.dp)
                    ) {
                        // Icon and label share continueButtonTextColor so both contrast with the
                        // statItemIconTintColor background.
                        Icon(
                            imageVector = AppIcons.PlayArrow,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = continueButtonTextColor // Theme-aware button text color
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = "Final Review of Incorrect Questions",
                            color = continueButtonTextColor,
                            style = MaterialTheme.typography.bodyLarge.copy(
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }

                    // Marked questions button
                    if (flag) {
                        // Only composed when flag is true; its click goes straight to onViewMarked
                        // with no event reported, unlike the Continue button.
                        OutlinedButton(
                            onClick = onViewMarked,
                            shape = RoundedCornerShape(12.dp),
                            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp)
                        ) {
                            // In dark theme the icon is white while the label uses
                            // AppColors.onSurface; in light theme the icon uses AppColors.surface
                            // and the label is white.
                            Icon(
                                imageVector = AppIcons.Flag,
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = marksReviewButtonIconTintColor
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                text = "Show Answers with no progress",
                                color = marksReviewButtonTextColor,
                                style = MaterialTheme.typography.bodyLarge.copy(
                                    fontWeight = FontWeight.Medium
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Stacks a 28 dp icon, an 8 dp gap, the value in bold headlineMedium and the label in bodySmall,
 * centered horizontally; callers pass every color, so the theme choice stays with the caller.
 */
@Composable
private fun StatItem(
    icon: ImageVector,
    tint: Color,
    value: Int,
    label: String,
    valueColor: Color,
    labelColor: Color
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = tint,
            modifier = Modifier.size(28.dp)
        )
        
        Spacer(modifier = Modifier.height(8.dp))
        
        Text(
            text = value.toString(),
            color = valueColor, // Use theme-aware color
            style = MaterialTheme.typography.headlineMedium.copy(
                fontWeight = FontWeight.Bold
            )
        )
        
        Text(
            text = label,
            color = labelColor, // Use theme-aware color
            style = MaterialTheme.typography.bodySmall
        )
    }
}

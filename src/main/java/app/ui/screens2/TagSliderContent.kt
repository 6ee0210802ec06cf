/*
 * Renders a settings column with two sliders and an image-count row, each preceded by a thin
 * divider. Each slider's value is read from a caller-owned MutableFloatState during composition,
 * so changes to that state recompose the section. Each slider gets two remembered callbacks: a
 * FloatStateCallback bound to its state and an index, and a SmartSortDecaySetter bound to
 * tagState, onChange, the same state and the same index. The count row's add action is a
 * PermissionRequester built from context and dialogState.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.settings.SettingsStore

/**
 * All inputs arrive as constructor values, so the instance can be passed around as ColumnContent
 * and invoked later inside an AnimatedVisibilityScope.
 */
class TagSliderContent(
    private val backgroundColor: Color,
    private val colorA: Color,
    private val colorB: Color,
    private val colorC: Color,
    private val tagState: SettingsStore,
    private val onChange: () -> Unit,
    private val context: Context,
    private val decayFactor: MutableFloatState,
    private val overlapWeight: MutableFloatState,
    private val maxImageCount: MutableIntState,
    private val dialogState: MutableState<Boolean>
) : app.ui.ColumnContent<AnimatedVisibilityScope> {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A 0.5 dp line inset 16 dp from the start acts as a divider, and the same box repeats
            // before each row.
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .height(0.5.dp)
                    .background(backgroundColor)
            )

            // Reading floatValue here subscribes this composition to decayFactor, so the slider
            // redraws whenever the value changes.
            val decayValue = decayFactor.floatValue
            // The range is 0.01 to 0.2. Per its description, higher values weight recently used
            // albums more. The remember for onChange has no keys, so the callback is built once
            // for this position in the composition.
            SliderSettingRow(
                title = "时间衰减灵敏度",
                description = "越高越侧重最近使用的图集",
                value = decayValue,
                range = 0.01f..0.2f,
                leftLabel = "缓慢",
                rightLabel = "敏锐",
                accentColor = colorA,
                thumbColor = colorB,
                buttonColor = colorC,
                onChange = remember { FloatStateCallback(decayFactor, 0) },
                interceptor = remember(tagState, onChange) {
                    // This setter is rebuilt only when tagState or onChange changes. decayFactor
                    // and the index 0 are not keys.
                    SmartSortDecaySetter(tagState, onChange, decayFactor, 0)
                }
            )

            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .height(0.5.dp)
                    .background(backgroundColor)
            )

            val overlapValue = overlapWeight.floatValue
            // Same pattern as the decay slider, with index 1 and a range of 0.3 to 1.0. The left
            // end is labelled strong, so lower values mean stronger suppression.
            SliderSettingRow(
                title = "连续归类抑制",
                description = "越强越抑制同一图集连续归类的加权",
                value = overlapValue,
                range = 0.3f..1.0f,
                leftLabel = "强",
                rightLabel = "弱",
                accentColor = colorA,
                thumbColor = colorB,
                buttonColor = colorC,
                onChange = remember { FloatStateCallback(overlapWeight, 1) },
                interceptor = remember(tagState, onChange) {
                    // Same setter type as the decay slider; only the state and the index 1 differ.
                    SmartSortDecaySetter(tagState, onChange, overlapWeight, 1)
                }
            )

            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp)
                    .height(0.5.dp)
                    .background(backgroundColor)
            )

            // Reading intValue here makes the row recompose when maxImageCount changes.
            val imageCount = maxImageCount.intValue
            // The colors shift here: colorA becomes the thumb and colorB the button, whereas the
            // sliders use colorB and colorC for those roles.
            MaxImageCountRow(
                imageCount = imageCount,
                thumbColor = colorA,
                buttonColor = colorB,
                onAdd = remember(context) {
                    // Keyed only on context, so a new dialogState alone does not rebuild the
                    // requester.
                    PermissionRequester(context, dialogState, 1)
                }
            )
        }
    }
}

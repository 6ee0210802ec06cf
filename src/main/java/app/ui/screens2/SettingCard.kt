/*
 * Provides the pieces the settings screens are built from. SettingsPage gives a status-bar-aware
 * header with a back icon and a scrolling column. SettingsGroup wraps rows in a rounded surface
 * with an optional header. Rows, dialogs and slider cards go inside those groups. Colours reach
 * the project's Function2 pieces as packed Longs through Color.packed, and compose() runs those
 * pieces with the current composer. Light and dark colours come from DarkThemeLocal, either
 * through settingsPalette or through an isDarkMode flag the caller passes.
 */
@file:JvmName("SettingCard")
@file:JvmMultifileClass

package app.ui.screens2

import android.content.Context
import android.os.Build
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.ButtonStyle
import app.settings.DeletionStrategy
import app.settings.FilterMode
import app.settings.ItemStyle
import app.settings.SettingsStore
import app.settings.SortMode
import app.settings.ThemeMode
import app.theme.AppColors
import app.theme.DarkThemeLocal
import app.ui.components.ComposeSlot
import app.ui.components.SettingsComponents
import app.ui.components.SwitchRow
import app.ui.components.VibrationTab
import kotlin.math.roundToInt

// The settings screens (home, display, vibration and sound, lab, reminders) and the rows they are
// built from. The screen bodies in app.ui and the Function2 pieces in this package call these
// statically as SettingCard.member(…, composer, changed).

internal val Color.packed: Long get() = value.toLong()

/** Runs one of the project's Function2 composable pieces in the current composition. */
@Composable
internal fun Any.compose() {
    // The receiver must be a Function2, or the cast throws ClassCastException. It is invoked with
    // currentComposer as its first argument and 0 as its $changed word.
    @Suppress("UNCHECKED_CAST")
    (this as Function2<Any?, Any?, Any?>).invoke(currentComposer, 0)
}

// ==================== screen frame ====================

@Composable
internal fun SettingsPage(
    title: String,
    background: Color,
    contentColor: Color,
    backSlot: Int,
    onBack: () -> Unit,
    scrollState: ScrollState = rememberScrollState(),
    content: @Composable ColumnScope.() -> Unit
) {
    // The background is applied before statusBarsPadding. The page colour therefore also fills the
    // area behind the status bar, while the header starts below it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(background)
            .statusBarsPadding()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ComposeSlot gets the packed content colour and the caller's backSlot, for example 19
            // on the display screen and 22 on the vibration screen, and supplies the back button's
            // icon.
            IconButton(onClick = onBack) { ComposeSlot(contentColor.packed, backSlot).compose() }
            Text(title, color = contentColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        // The padding comes after verticalScroll, so it applies inside the scrolled content.
        // spacedBy puts 16dp between groups. The trailing 32dp spacer, which also gets 16dp of
        // spacing above it, keeps the last group off the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                content()
                Spacer(Modifier.height(32.dp))
            }
        )
    }
}

/**
 * The header is drawn only when it is not null. An empty string still adds a Text with its bottom
 * padding. Clipping comes before the background, so the surface colour is cut to the 16dp rounded
 * corners.
 */
@Composable
internal fun SettingsGroup(
    surface: Color,
    header: String? = null,
    headerColor: Color = Color.Unspecified,
    content: @Composable ColumnScope.() -> Unit
) {
    Column {
        if (header != null) {
            Text(
                header,
                color = headerColor,
                fontSize = 13.sp,
                modifier = Modifier.padding(start = 16.dp, bottom = 6.dp)
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(surface),
            content = content
        )
    }
}

/** A choice dialog whose options are one of the project's option-list pieces. */
@Composable
internal fun ChoiceDialog(title: String, surface: Color, contentColor: Color, visible: MutableState<*>, options: Any) {
    // The state is cast to MutableState<Any?> so that false can be written into it. Dismissing and
    // "取消" both write false, and choosing an option is left to the options piece.
    @Suppress("UNCHECKED_CAST")
    val shown = visible as MutableState<Any?>
    AlertDialog(
        onDismissRequest = { shown.value = false },
        confirmButton = {
            TextButton(onClick = { shown.value = false }) { Text("取消", color = contentColor) }
        },
        title = { Text(title, color = contentColor) },
        text = { Column { options.compose() } },
        containerColor = surface
    )
}

internal data class SettingsPalette(val background: Color, val surface: Color, val content: Color, val muted: Color)

/**
 * Background, surface and content switch with DarkThemeLocal. muted is the same grey in both
 * themes.
 */
@Composable
internal fun settingsPalette(): SettingsPalette {
    val dark = DarkThemeLocal.current
    return SettingsPalette(
        background = if (dark) Color.Black else Color(0xFFF2F2F7),
        surface = if (dark) Color(0xFF1C1C1E) else Color.White,
        content = if (dark) Color.White else Color.Black,
        muted = Color(0xFF8E8E93)
    )
}

// ==================== rows ====================

@Composable
internal fun IconBadge(icon: ImageVector, color: Color) {
    // A 32dp tile with 8dp corners, tinted with the icon colour at 15% alpha, around a 20dp icon
    // in the full colour.
    Box(
        modifier = Modifier.size(32.dp).clip(RoundedCornerShape(8.dp)).background(color.copy(alpha = 0.15f)),
        contentAlignment = Alignment.Center
    ) {
        Icon(icon, contentDescription = null, tint = color, modifier = Modifier.size(20.dp))
    }
}

/**
 * A row with an icon, a title and a value; a tap runs [action]. With [showArrow] it is a navigation
 * row (arrow).
 */
@Composable
@JvmName("SettingItem")
fun SettingItem(
    icon: ImageVector,
    iconColor: Color,
    title: String,
    value: String,
    material: Color,
    subColor: Color,
    showArrow: Boolean = true,
    action: () -> Any?
) {
    // The whole row is the click target. Whatever action returns is ignored.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { action() }
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconBadge(icon, iconColor)
        Spacer(Modifier.width(12.dp))
        Text(title, color = material, fontSize = 16.sp, modifier = Modifier.weight(1f))
        // An empty value adds no Text, so the title's weight takes the freed width up to the
        // arrow.
        if (value.isNotEmpty()) {
            Text(value, color = subColor, fontSize = 14.sp)
        }
        if (showArrow) {
            Icon(
                Icons.AutoMirrored.Outlined.KeyboardArrowRight,
                contentDescription = null,
                tint = subColor,
                modifier = Modifier.size(20.dp)
            )
        }
    }
}

/** The hairline between two rows of a group, inset past the icon. */
@Composable
fun SettingDivider(isDarkMode: Boolean) {
    // The 60dp inset is the row's 16dp start padding plus the 32dp badge plus the 12dp spacer. The
    // line therefore begins under the titles, not under the icons.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 60.dp)
            .height(0.5.dp)
            .background(if (isDarkMode) Color(0xFF38383A) else Color(0xFFC6C6C8))
    )
}

/** One option of a choice dialog, checked when selected. */
@Composable
@JvmName("optionRow")
fun optionRow(text: String, selected: Boolean, selectedColor: Color, unselectedColor: Color, onClick: () -> Unit) {
    // The row has only vertical padding. Its horizontal inset comes from the dialog it sits in.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text,
            color = if (selected) selectedColor else unselectedColor,
            fontSize = 16.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            modifier = Modifier.weight(1f)
        )
        if (selected) {
            Icon(Icons.Outlined.Check, contentDescription = null, tint = selectedColor)
        }
    }
}

/** A titled slider showing [valueText]; reports every new value. */
@Composable
@JvmName("sliderSetting")
fun sliderSetting(
    title: String,
    description: String,
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    valueText: String,
    titleColor: Color,
    subtitleColor: Color,
    onValueChange: (Float) -> Unit
) {
    // The label over the slider shows valueText as given. The slider itself is fed the value
    // clamped into range.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(title, color = titleColor, fontSize = 16.sp, modifier = Modifier.weight(1f))
            // LabSliderContent's $changed words mark this argument static (their bits describe another parameter
            // order), so the label is keyed on its text and a new value redraws it.
            key(valueText) { Text(valueText, color = subtitleColor, fontSize = 14.sp) }
        }
        Text(description, color = subtitleColor, fontSize = 12.sp)
        Spacer(Modifier.height(8.dp))
        // The value is clamped before it is drawn. For example, 150 in 0..100 is drawn at 100.
        // onValueChange gets the slider's positions unchanged.
        SettingsComponents.valueSlider(
            value.coerceIn(range), range, subtitleColor.copy(alpha = 0.3f), AppColors.accent, Color.White,
            onValueChange, 24.dp, 6.dp
        )
    }
}

/** ColorOS (OPPO, realme, OnePlus) launchers ignore widget pin requests. */
fun isColorOs(): Boolean {
    // Null fields become "". lowercase() is locale-independent. A substring in either the
    // manufacturer or the brand counts: "OnePlus" becomes "oneplus", which contains "oneplus", so
    // the result is true.
    val maker = (Build.MANUFACTURER ?: "").lowercase()
    val brand = (Build.BRAND ?: "").lowercase()
    return listOf("oppo", "realme", "oneplus").any { maker.contains(it) || brand.contains(it) }
}

// ==================== cards used from Kotlin ====================

/** A switch card without a description: icon, title (in [accentColor]) and a switch. */
@Composable
@JvmName("iconToggle")
fun SettingCard(
    emoji: ImageVector,
    color: Color,
    title: String,
    accentColor: Color,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true
) {
    // An empty desc is skipped by the isNotEmpty check, so the accentColor passed as primaryColor
    // is never used for a description.
    SettingCard(emoji, color, title, "", accentColor, accentColor, checked, onCheckedChange, enabled)
}

/**
 * A switch card: icon, title (in [accentColor]) with an optional [desc] (in [primaryColor]) and a
 * switch. While not [enabled] the card is dimmed and the switch can't be moved.
 */
@Composable
@JvmName("iconSetting")
fun SettingCard(
    emoji: ImageVector,
    color: Color,
    title: String,
    desc: String,
    primaryColor: Color,
    accentColor: Color,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true
) {
    // A tap on the row reports the negated checked value. When disabled, both the dim alpha and
    // clickable(enabled = false) apply.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (enabled) 1f else 0.5f)
            .clickable(enabled = enabled) { onCheckedChange(!checked) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconBadge(emoji, color)
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = accentColor, fontSize = 16.sp)
            if (desc.isNotEmpty()) {
                Text(desc, color = primaryColor, fontSize = 12.sp)
            }
        }
        // A disabled card gives SwitchRow a callback that does nothing. Neither the row nor the
        // switch can then change the setting.
        SwitchRow(checked, if (enabled) onCheckedChange else { _ -> }, Modifier)
    }
}

/**
 * A slider card for an Int [value] shown as is; [onValueChange] gets every new position and
 * [onValueChangeFinished] the position where the drag ended.
 */
@Composable
fun SliderSettingCard(
    emoji: ImageVector,
    color: Color,
    title: String,
    value: Int,
    primaryColor: Color,
    accentColor: Color,
    enabled: Boolean,
    accentColorForSlider: Color,
    onValueChange: (Float) -> Unit,
    showValue: Boolean = true,
    steps: Int = 0,
    onValueChangeFinished: (Float) -> Unit = {},
    valueRange: ClosedFloatingPointRange<Float> = 0f..100f
) {
    // Starts at value on the first composition. It is remembered without a key, and only the
    // slider's onValueChange updates it.
    var lastPosition by remember { mutableFloatStateOf(value.toFloat()) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .alpha(if (enabled) 1f else 0.5f)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconBadge(emoji, color)
            Spacer(Modifier.width(12.dp))
            Text(title, color = accentColor, fontSize = 16.sp, modifier = Modifier.weight(1f))
            // The raw Int is shown without formatting or unit, even when the slider moves in
            // fractional steps.
            if (showValue) {
                Text("$value", color = primaryColor, fontSize = 14.sp)
            }
        }
        Spacer(Modifier.height(8.dp))
        // [steps] values lie between the ends, as the settings give them.
        val step = if (steps > 0) (valueRange.endInclusive - valueRange.start) / (steps + 1) else 0f
        // onValueChange records each position before reporting it. onValueChangeFinished then
        // reports the last recorded position instead of re-reading value, which the caller may not
        // have updated yet.
        BarSlider(
            value.toFloat().coerceIn(valueRange), valueRange, step, primaryColor.copy(alpha = 0.25f),
            accentColorForSlider, enabled,
            onValueChange = {
                lastPosition = it
                onValueChange(it)
            },
            onValueChangeFinished = { onValueChangeFinished(lastPosition) }
        )
    }
}

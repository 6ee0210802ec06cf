/*
 * Shows a modal bottom sheet with a rounded top, whose background depends on a composition local.
 * When liquid glass is enabled, the sheet container is transparent and a translucent, theme-tinted
 * fill painted by PhysicalLiquidGlassBox is the visible surface. Otherwise containerColor is used.
 * Inside, the title and caller content are rendered through GlassBoxContent's text-and-composable
 * form.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 液态玻璃底部面板组件。
 *
 * 基于 Material3 的 [ModalBottomSheet]。
 *
 * @param title  面板标题。
 * @param onDismiss  用户请求关闭面板时的回调。
 * @param containerColor  Sheet 背景色（未启用玻璃效果时使用）。
 * @param titleColor  标题文字颜色。
 * @param isDarkTheme  是否为深色主题，决定玻璃底色。
 * @param style  玻璃样式。
 * @param content  Sheet 内部内容，显示在标题下方。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@JvmName("GlassBottomSheet")
fun GlassBottomSheet(
    title: String,
    onDismiss: () -> Unit,
    containerColor: Color,
    titleColor: Color,
    isDarkTheme: Boolean,
    style: GlassSheetStyle,
    content: @Composable () -> Unit
) {
    // Skipping the partially expanded state makes the sheet open straight to full expansion.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val canUseModifierBlur = LocalLiquidGlassEnabled.current

    // Uses a near-opaque, 92% alpha tint picked by theme only under glass; without glass this
    // equals containerColor.
    val glassColor = if (canUseModifierBlur) {
        if (isDarkTheme) Color(0xFF1C1C1E).copy(alpha = 0.92f) else Color(0xFFF2F2F7).copy(alpha = 0.92f)
    } else {
        containerColor
    }
    // The container turns transparent under glass so the tinted box fill is not stacked on top of
    // containerColor.
    val finalContainerColor = if (canUseModifierBlur) Color.Transparent else containerColor

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = finalContainerColor,
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        dragHandle = { GlassDragHandle(isDarkTheme) },
    ) {
        PhysicalLiquidGlassBox(Modifier.background(glassColor), enabled = canUseModifierBlur) {
            // Builds the title-plus-content renderer and invokes it at once with this BoxScope.
            GlassBoxContent(title, titleColor, content)(this)
        }
    }
}

/*
 * Fixed colours used by screens in both themes. @JvmStatic with explicit getter names lets Java
 * call AppColors.getAccent() and the others without INSTANCE.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/** Fixed colours shared by screens in both themes. */
object AppColors {
    /**
     * Same literal as AccentColor in Theme.kt.
     */
    @JvmStatic
    @get:JvmName("getAccent")
    val accent: Color = Color(0xFF007AFF)

    /** Dark surface colour; text drawn on light backgrounds. */
    @JvmStatic
    @get:JvmName("getSurface")
    val surface: Color = Color(0xFF1C1C1E)

    /** Light colour for content on dark surfaces. */
    @JvmStatic
    @get:JvmName("getOnSurface")
    val onSurface: Color = Color(0xFFF2F2F7)

    @JvmStatic
    @get:JvmName("getDestructive")
    val destructive: Color = Color(0xFFFF3B30)
}

package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color

/** Dark ink: dark-theme background and light-theme text. */
val InkColor = Color(0xFF1C1C1E)

/** Paper white: light-theme background. */
val PaperColor = Color(0xFFF2F2F7)

val AccentColor = Color(0xFF007AFF)

val AppTypography = Typography()

/*
 * Draws the four-page tutorial. ToggleRow puts a HorizontalPager and a row of dots inside
 * InfoPageScaffold, and TutorialPagerContent builds each page from the info-page colours, the
 * accent and the dark-theme flag. The first three pages wrap an icon panel in TutorialPage, which
 * stacks the illustration, the accent bar, the heading and the body text in that fixed order. The
 * fourth page shows three settings-like rows instead of a panel. The small pieces (panels, rows,
 * dots and text styles) are public members, so code outside this object can reuse them.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.SwipeLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.DarkThemeLocal

/** UiActionLambda's and TutorialPagerContent's name for [Texts]. */
typealias ToggleComponents = Texts

/** The tutorial page (TUTORIAL): four pages in a pager, and their pieces. */
object Texts {
    @JvmStatic
    @JvmName("labelText")
    @Composable
    fun ToggleRow(onBack: () -> Any?) {
        // The colours and the dark flag are read once here, outside the pager, and reach every
        // page as plain values.
        val colors = infoPageColors()
        val isDark = DarkThemeLocal.current
        InfoPageScaffold("使用教程", 26, onBack) {
            // The page count is fixed at 4, and the dot loop below also counts to 4, so the two
            // must change together.
            val pager = rememberPagerState(pageCount = { 4 })
            // weight(1f) gives the pager the height that the dot row leaves over.
            HorizontalPager(
                state = pager,
                modifier = Modifier.weight(1f).fillMaxWidth(),
            ) { page ->
                // The content class is called directly: the compiled class has no plain Function4 bridge.
                TutorialPagerContent(colors.background, colors.text, colors.secondary, AppColors.accent, isDark).invoke(this, page)
            }
            Row(
                Modifier.fillMaxWidth().padding(vertical = 24.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                // Only the dot whose index equals currentPage is drawn selected. For example, on
                // the third page index 2 is wide and indexes 0, 1 and 3 are narrow.
                for (page in 0 until 4) toggle(AppColors.accent, page == pager.currentPage)
            }
        }
    }

    /**
     * Each page passes its own heading, text and illustration to TutorialPage; this one uses the
     * swipe-left panel.
     */
    @JvmStatic
    @JvmName("colorPreview")
    @Composable
    fun FirstPage(background: Color, title: Color, body: Color, accent: Color, isDark: Boolean) {
        TutorialPage(title, body, accent, "滑动整理", "左右滑动切换照片，向上滑动把照片移到回收站。") {
            primaryPanel(accent, background, isDark)
        }
    }

    /**
     * Same layout as the first page, with the folder panel.
     */
    @JvmStatic
    @JvmName("colorSwatches")
    @Composable
    fun SecondPage(background: Color, title: Color, body: Color, accent: Color, isDark: Boolean) {
        TutorialPage(title, body, accent, "归入相册", "向下拖动照片，放到相册标签上即可归档；也可以新建相册。") {
            secondaryPanel(accent, background, isDark)
        }
    }

    /**
     * Same layout again, with the delete panel.
     */
    @JvmStatic
    @JvmName("colorStrip")
    @Composable
    fun ThirdPage(background: Color, title: Color, body: Color, accent: Color, isDark: Boolean) {
        TutorialPage(title, body, accent, "回收站", "移到回收站的照片可以恢复，也可以彻底删除。") {
            tertiaryPanel(accent, background, isDark)
        }
    }

    /**
     * This page has no icon panel. Its illustration is three textRow entries indented 32dp, with
     * labels in the title colour and subtitles in the body colour.
     */
    @JvmStatic
    @JvmName("colorSettings")
    @Composable
    fun FourthPage(background: Color, title: Color, body: Color, accent: Color, isDark: Boolean) {
        TutorialPage(title, body, accent, "按你的习惯", "在设置里调整每批照片数量、卡片样式、震动和声音。") {
            Column(Modifier.fillMaxWidth().padding(horizontal = 32.dp)) {
                textRow("每批数量", "一次整理多少张照片", title, body, accent)
                textRow("卡片样式", "照片卡片的外观", title, body, accent)
                textRow("震动与声音", "滑动时的反馈", title, body, accent)
            }
        }
    }

    /** One tutorial page: an illustration, the accent mark, the heading and the text. */
    @Composable
    private fun TutorialPage(title: Color, body: Color, accent: Color, heading: String, text: String, illustration: @Composable () -> Unit) {
        // Vertical centring places the whole stack in the middle of the page height, whatever size
        // the illustration has.
        Column(
            Modifier.fillMaxSize().padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            illustration()
            Spacer(Modifier.height(32.dp))
            toggleIndicator(accent)
            Spacer(Modifier.height(16.dp))
            // The heading is emphasized, so it is 24sp bold with a 30sp line height.
            Text(heading, true, title, true)
            Spacer(Modifier.height(12.dp))
            // The body text is 16sp at normal weight with a 24sp line height, and it is centred.
            Text(text, false, body, true)
        }
    }

    /**
     * The three panel helpers differ only in their icon. Their last argument becomes Panel's
     * isDark, so callers pass the dark-theme flag there.
     */
    @JvmStatic
    @JvmName("primaryPanel")
    @Composable
    fun primaryPanel(tint: Color, background: Color, enabled: Boolean) = Panel(Icons.Outlined.SwipeLeft, tint, background, enabled)

    @JvmStatic
    @JvmName("secondaryPanel")
    @Composable
    fun secondaryPanel(tint: Color, background: Color, enabled: Boolean) = Panel(Icons.Outlined.Folder, tint, background, enabled)

    @JvmStatic
    @JvmName("tertiaryPanel")
    @Composable
    fun tertiaryPanel(tint: Color, background: Color, enabled: Boolean) = Panel(Icons.Outlined.Delete, tint, background, enabled)

    /** A rounded tile with one large icon, tinted more strongly on a dark background. */
    @Composable
    private fun Panel(icon: ImageVector, tint: Color, background: Color, isDark: Boolean) {
        // The plain background is drawn first and the translucent accent on top of it, so the tile
        // shows an accent tint over any page colour: a 20% accent layer in dark theme and 12% in
        // light theme.
        Box(
            Modifier.size(160.dp).clip(RoundedCornerShape(32.dp))
                .background(background)
                .background(tint.copy(alpha = if (isDark) 0.2f else 0.12f)),
            contentAlignment = Alignment.Center,
        ) {
            // The content description is null, so accessibility services treat the icon as
            // decorative.
            tintedIcon(icon, null, tint, Modifier.size(72.dp))
        }
    }

    /** A settings-like row: label and subtitle, with an accent dot. */
    @JvmStatic
    @JvmName("textRow")
    @Composable
    fun textRow(label: String, subtitle: String, color: Color, secondaryColor: Color, accentColor: Color) {
        // The 8dp round dot is centred vertically against the two lines of text beside it.
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(8.dp).clip(CircleShape).background(accentColor))
            Spacer(Modifier.width(12.dp))
            Column {
                androidx.compose.material3.Text(label, color = color, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                androidx.compose.material3.Text(subtitle, color = secondaryColor, fontSize = 13.sp)
            }
        }
    }

    @JvmStatic
    @JvmName("tintedIcon")
    @Composable
    fun tintedIcon(icon: ImageVector, contentDescription: String?, tint: Color, modifier: Modifier) {
        // Passes its arguments straight to Material3 Icon, in that function's parameter order.
        Icon(icon, contentDescription, modifier, tint)
    }

    /** A pager dot: wide and accent-coloured when [selected]. */
    @JvmStatic
    @JvmName("toggle")
    @Composable
    fun toggle(color: Color, selected: Boolean) {
        // A selected dot is a 24 by 8dp pill in solid colour; an unselected dot is an 8dp circle
        // at 25% alpha. The 4dp padding on each side puts neighbouring dots 8dp apart.
        Box(
            Modifier.padding(horizontal = 4.dp).height(8.dp).width(if (selected) 24.dp else 8.dp)
                .clip(CircleShape).background(if (selected) color else color.copy(alpha = 0.25f))
        )
    }

    /** A heading ([emphasized]) or body text. */
    @JvmStatic
    @JvmName("Text")
    @Composable
    fun Text(text: String, emphasized: Boolean, color: Color, centered: Boolean) {
        // The full name is needed because the bare name Text inside this object means its own
        // four-argument Text.
        androidx.compose.material3.Text(
            text,
            color = color,
            fontSize = if (emphasized) 24.sp else 16.sp,
            fontWeight = if (emphasized) FontWeight.Bold else FontWeight.Normal,
            lineHeight = if (emphasized) 30.sp else 24.sp,
            textAlign = if (centered) TextAlign.Center else TextAlign.Start,
        )
    }

    /** The short accent bar above a page heading. */
    @JvmStatic
    @JvmName("toggleIndicator")
    @Composable
    fun toggleIndicator(color: Color) {
        // A 32 by 4dp bar; the circle clip rounds its ends fully.
        Box(Modifier.width(32.dp).height(4.dp).clip(CircleShape).background(color))
    }
}

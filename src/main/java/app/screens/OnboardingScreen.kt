/*
 * Shows the first-run introduction as a three-page horizontal pager with a row of dots below it
 * that marks the current page. OnboardingPagerContent supplies each page's content, including
 * whatever calls onPersonalize or onSkip. This composable only adds the themed background, the
 * system-bar insets and the indicator.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.DarkThemeLocal
import app.ui.OnboardingPagerContent
import app.ui.screens2.PagerContent

/** First-run introduction: three pages, the last one offering personalisation or a direct start. */
@Composable
fun OnboardingScreen(onPersonalize: () -> Unit, onSkip: () -> Unit) {
    val context = LocalContext.current
    // The page count 3 must match repeat(3) in the indicator row, or the pages and dots stop
    // lining up.
    val pagerState = rememberPagerState { 3 }
    // The background is black in the dark theme and white otherwise. systemBarsPadding keeps both
    // the pager and the dots clear of the status and navigation bars.
    Column(
        Modifier.fillMaxSize().background(if (DarkThemeLocal.current) Color.Black else Color.White).systemBarsPadding()
    ) {
        // weight(1f) gives the pager all the height the dot row does not take.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            OnboardingPagerContent(page, context, onPersonalize, onSkip)
        }
        Row(
            Modifier.fillMaxWidth().padding(vertical = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.CenterHorizontally)
        ) {
            // The dot at pagerState.currentPage uses the accent colour and the rest use dimColor
            // at 30% alpha. Because currentPage is state, the highlight moves as the user swipes.
            repeat(3) { index ->
                val color = if (index == pagerState.currentPage) AppColors.accent else PagerContent.dimColor.copy(alpha = 0.3f)
                Box(Modifier.size(8.dp).background(color, CircleShape))
            }
        }
    }
}

/*
 * Builds the three onboarding pages. The first two only pass an icon, a title and a body to the
 * private OnboardingPage layout. The third puts that layout above a personalise button and a skip
 * text button. Their labels are ListComposables pieces invoked directly with the current composer.
 * Theme-dependent colour is read from DarkThemeLocal inside the layout, so the page functions take
 * no colour arguments.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material.icons.outlined.SwipeDown
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.DarkThemeLocal

/** Colours of the onboarding pages (OnboardingScreen). */
object PagerContent {
    /** The secondary "use directly" label. */
    val dimColor: Color = Color(0xFF8E8E93)
}

/** Onboarding page 1: the photo deck. */
@Composable
fun pagerPage0() {
    OnboardingPage(Icons.Outlined.PhotoLibrary, "一张一张整理照片", "照片以卡片的形式逐张出现，\n左右滑动切换，轻松回顾每一张。")
}

/** Onboarding page 2: filing and the recycle bin. */
@Composable
fun pagerPage1() {
    OnboardingPage(Icons.Outlined.SwipeDown, "下滑归档，上滑删除", "向下拖动卡片放进图集，向上滑动移入回收站，\n回收站里的照片随时可以恢复。")
}

/** Onboarding page 3: the choice between personalising and starting at once. */
@Composable
fun pagerPage2(onPersonalize: () -> Unit, onSkip: () -> Unit) {
    // The Box with weight 1f takes all height the buttons leave over. OnboardingPage's fillMaxSize
    // and centred arrangement then centre the icon and text inside that area, and the buttons stay
    // at the bottom.
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.weight(1f)) {
            OnboardingPage(Icons.Outlined.Tune, "准备好了", "先按你的习惯调整几项设置，\n也可以直接开始，之后在设置里随时修改。")
        }
        // Both button labels are lambdas from ListComposables, invoked with this scope,
        // currentComposer and 0 as the $changed word, rather than Text written here.
        Button(
            onClick = onPersonalize,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).height(52.dp),
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = Color.White)
        ) { ListComposables.listContent1.invoke(this, currentComposer, 0) }
        Spacer(Modifier.height(8.dp))
        TextButton(onClick = onSkip) { ListComposables.listContent2.invoke(this, currentComposer, 0) }
        // A 40dp margin below the skip button keeps it clear of the bottom edge.
        Spacer(Modifier.height(40.dp))
    }
}

/**
 * Lays out one page: a 96dp circle filled with the accent at 12% alpha, a 48dp accent icon, a bold
 * title and a centred body. The title is white in the dark theme and black otherwise. The body
 * always uses PagerContent.dimColor.
 */
@Composable
private fun OnboardingPage(icon: ImageVector, title: String, text: String) {
    val dark = DarkThemeLocal.current
    Column(
        Modifier.fillMaxSize().padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier.size(96.dp).background(AppColors.accent.copy(alpha = 0.12f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(icon, null, Modifier.size(48.dp), tint = AppColors.accent)
        }
        Spacer(Modifier.height(32.dp))
        Text(title, fontSize = 26.sp, fontWeight = FontWeight.Bold, color = if (dark) Color.White else Color.Black)
        Spacer(Modifier.height(16.dp))
        // The "\n" in the page texts are fixed line breaks. Each line is centred, and the 24sp
        // line height spaces them at 16sp font size.
        Text(text, fontSize = 16.sp, lineHeight = 24.sp, textAlign = TextAlign.Center, color = PagerContent.dimColor)
    }
}

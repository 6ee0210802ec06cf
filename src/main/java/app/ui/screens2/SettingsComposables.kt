/*
 * Runs the first-run personalisation wizard. Seven choices are read from the SettingsStore once
 * into remembered states, and those same state objects feed three paths. A LaunchedEffect
 * collector stores them whenever the page changes. The skip button runs OnboardingFinish. The
 * bottom button runs PagerSettingsAction, which is rebuilt each composition with the current
 * last-page flag. The section functions show one two-option page each through ChoicePage, and
 * ToggleSettings shows the switches page. saveSettings writes the chosen values through the
 * store's setters plus one raw preference.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.ButtonStyle
import app.settings.FilterMode
import app.settings.RecommendMode
import app.settings.SettingsStore
import app.settings.SortMode
import app.theme.AppColors
import app.theme.DarkThemeLocal
import app.ui.OnboardingFinish

/**
 * The personalisation wizard (PersonalizationScreen): five pages of first-run choices and the
 * save that writes them to the [SettingsStore].
 */
object SettingsComposables {
    /** The "skip" label in the wizard's top bar. */
    val skipColor: Color = Color(0xFF8E8E93)

    /**
     * The pager size, the last-page test and the dot row all read this value, so they stay in
     * step.
     */
    private const val PAGE_COUNT = 5

    /** The wizard: pages through the choices; the last page's button saves them and calls [onDone]. */
    @JvmStatic
    @Composable
    fun settingsPager(preferences: SettingsStore, onDone: () -> Unit, onSkip: () -> Unit) {
        // The context and the coroutine scope are handed to the actions below. The scope lets them
        // launch work that outlives a single click.
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // The raw preferences are read for the keys that have no getter used here: the recommend
        // mode, both badges and the quick-action switch.
        val prefs = preferences.prefs
        // These states are remembered without keys, so the store is read only on first
        // composition. After that, edits live in these states until one of the actions writes
        // them.
        val sortMode = remember { mutableStateOf(preferences.getSortMode()) }
        val filterMode = remember { mutableStateOf(preferences.getFilterMode()) }
        val buttonStyle = remember { mutableStateOf(preferences.getButtonStyle()) }
        val recommendMode = remember {
            // The stored text is matched against the enum names: "SIMILAR" gives SIMILAR, while a
            // missing key or an unknown name gives RANDOM_WALK.
            val stored = prefs.getString("recommend_mode", null)
            mutableStateOf(RecommendMode.entries.firstOrNull { it.name == stored } ?: RecommendMode.RANDOM_WALK)
        }
        // A key that was never written defaults to true for both badges and to false for quick
        // action.
        val showHdr = remember { mutableStateOf(prefs.getBoolean("show_hdr_badges", true)) }
        val showMotion = remember { mutableStateOf(prefs.getBoolean("show_motion_badges", true)) }
        val quickAction = remember { mutableStateOf(prefs.getBoolean("quick_action_enabled", false)) }
        val pagerState = rememberPagerState { PAGE_COUNT }
        // Every page change stores what has been chosen so far.
        LaunchedEffect(pagerState, block = PagerPageCollector(pagerState, preferences, sortMode, filterMode, buttonStyle, recommendMode, showHdr, showMotion, quickAction))
        val dark = DarkThemeLocal.current
        // With five pages, the last page is index 4.
        val isLastPage = pagerState.currentPage == PAGE_COUNT - 1
        // The background is black in the dark theme and light grey otherwise. systemBarsPadding
        // keeps the whole wizard clear of the status and navigation bars.
        Column(Modifier.fillMaxSize().background(if (dark) Color.Black else Color(0xFFF2F2F7)).systemBarsPadding()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "个性化设置",
                    modifier = Modifier.weight(1f).padding(start = 16.dp),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = if (dark) Color.White else Color.Black
                )
                // The handler is remembered per preferences and onSkip. The state objects it
                // captures are themselves remembered, so they stay the same.
                TextButton(
                    onClick = remember(preferences, onSkip) {
                        OnboardingFinish(context, preferences, onSkip, sortMode, filterMode, buttonStyle, recommendMode, showHdr, showMotion, quickAction)
                    }
                ) { OverlayComposables.overlayContent1.invoke(this, currentComposer, 0) }
            }
            // The weight makes the pager fill the space between the top bar and the dots. A swipe
            // changes the current page just as the button does, so it also triggers the collector.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                Box(Modifier.fillMaxSize().padding(horizontal = 20.dp), contentAlignment = Alignment.Center) {
                    Column(Modifier.fillMaxWidth()) {
                        // Each page receives its index and every state, so a choice made on one
                        // page is still held when the user returns to it.
                        PersonalizationPagerContent(
                            page, preferences, sortMode, filterMode, buttonStyle, recommendMode, showHdr, showMotion, quickAction
                        )
                    }
                }
            }
            Row(
                Modifier.fillMaxWidth().padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
            ) {
                // The dot for the current page uses the accent colour, and the others use
                // skipColor at 30% alpha.
                repeat(PAGE_COUNT) { index ->
                    val color = if (index == pagerState.currentPage) AppColors.accent else skipColor.copy(alpha = 0.3f)
                    Box(Modifier.size(8.dp).background(color, CircleShape))
                }
            }
            // A new action is built on every recomposition, so it always sees the current
            // isLastPage along with the scope and the pager state.
            Button(
                onClick = PagerSettingsAction(
                    context, isLastPage, preferences, onDone, scope, sortMode, filterMode, buttonStyle, recommendMode,
                    showHdr, showMotion, quickAction, pagerState
                ),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp).height(52.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent, contentColor = Color.White)
            ) { ButtonLabelContent(1, isLastPage) }
            // The bottom spacer keeps the button off the screen edge.
            Spacer(Modifier.height(32.dp))
        }
    }

    /** Writes the wizard's choices: the four modes and the HDR badge, Live badge and quick-action switches. */
    @JvmStatic
    fun saveSettings(
        preferences: SettingsStore,
        sortMode: SortMode,
        filterMode: FilterMode,
        buttonStyle: ButtonStyle,
        recommendMode: RecommendMode,
        showHdrBadges: Boolean,
        showMotionBadges: Boolean,
        quickActionEnabled: Boolean
    ) {
        // The four modes go through the store setters first. The badge flags go through
        // setFirstToggle and setSecondToggle.
        preferences.setSortMode(sortMode)
        preferences.setFilterMode(filterMode)
        preferences.setButtonStyle(buttonStyle)
        preferences.setRecommendMode(recommendMode)
        preferences.setFirstToggle(showHdrBadges)
        preferences.setSecondToggle(showMotionBadges)
        // apply() updates the in-memory preferences immediately and writes to disk in the
        // background, without reporting success.
        preferences.prefs.edit().putBoolean("quick_action_enabled", quickActionEnabled).apply()
    }

    /** Page 1: what the deck's top bar shows. */
    @JvmStatic
    @Composable
    fun SortModeSection(value: SortMode, onChange: (SortMode) -> Unit) {
        val context = LocalContext.current
        // A card is highlighted when value equals its option. With either enum value, exactly one
        // of the two cards is selected.
        ChoicePage(
            "顶部显示", "浏览照片时，顶部显示当前位置还是拍摄日期",
            listOf(
                Choice("索引 (1/15)", "显示当前是本组的第几张", value == SortMode.INDEX, remember(onChange) { ModeSelectAction(context, onChange, 0) }),
                Choice("日期 (Jan 2026)", "显示照片的拍摄月份", value == SortMode.DATE, remember(onChange) { ModeSelectAction(context, onChange, 1) })
            )
        )
    }

    /** Page 2: the card shape. */
    @JvmStatic
    @Composable
    fun FilterModeSection(value: FilterMode, onChange: (FilterMode) -> Unit) {
        val context = LocalContext.current
        ChoicePage(
            "卡片样式", "照片卡片的外形",
            listOf(
                Choice("固定样式", "所有卡片统一为 3:4 比例", value == FilterMode.FIXED, remember(onChange) { ModeSelectAction(context, onChange, 6) }),
                Choice("自适应样式", "卡片跟随照片的原始比例", value == FilterMode.ADAPTIVE, remember(onChange) { ModeSelectAction(context, onChange, 7) })
            )
        )
    }

    /** Page 3: how the cards move. */
    @JvmStatic
    @Composable
    fun ButtonStyleSection(value: ButtonStyle, onChange: (ButtonStyle) -> Unit) {
        val context = LocalContext.current
        ChoicePage(
            "切换样式", "滑动卡片时的动画方式",
            listOf(
                Choice("流转模式", "卡片循环流转，可随时回看", value == ButtonStyle.SHUFFLE, remember(onChange) { ModeSelectAction(context, onChange, 2) }),
                Choice("轻掠模式", "像发牌一样一张张掠过", value == ButtonStyle.DRAW, remember(onChange) { ModeSelectAction(context, onChange, 3) })
            )
        )
    }

    /** Page 4: how the next batch is chosen. */
    @JvmStatic
    @Composable
    fun RecommendModeSection(value: RecommendMode, onChange: (RecommendMode) -> Unit) {
        val context = LocalContext.current
        ChoicePage(
            "推荐模式", "每组照片的挑选方式",
            listOf(
                Choice("随机漫步", "真正随机抽取，已看过的照片短期内不会再次出现", value == RecommendMode.RANDOM_WALK, remember(onChange) { ModeSelectAction(context, onChange, 4) }),
                Choice("相似推荐", "优先推荐相似照片，帮助清理连拍和重复照片", value == RecommendMode.SIMILAR, remember(onChange) { ModeSelectAction(context, onChange, 5) })
            )
        )
    }

    /** Page 5: the HDR badge, Live badge and quick-action button switches. */
    @JvmStatic
    @Composable
    @JvmName("switchGroup")
    fun ToggleSettings(
        onlyImage: Boolean,
        includeVideo: Boolean,
        sortGif: Boolean,
        onOnlyImageChange: (Boolean) -> Unit,
        onIncludeVideoChange: (Boolean) -> Unit,
        onSortGifChange: (Boolean) -> Unit
    ) {
        // onlyImage feeds the first row, includeVideo the second and sortGif the third, each with
        // its matching change callback.
        PageTitle("显示与操作", "可以随时在显示设置中修改")
        Column(Modifier.fillMaxWidth().background(cardColor(), RoundedCornerShape(16.dp))) {
            SwitchRow("HDR 标识", "在 HDR 照片上显示标识", onlyImage, onOnlyImageChange)
            SwitchRow("Live 标识", "在动态照片上显示标识", includeVideo, onIncludeVideoChange)
            SwitchRow("快捷操作按钮", "点击左侧上一张，右侧下一张", sortGif, onSortGifChange)
        }
    }

    /**
     * One option card: its texts, whether it is the current value, and what a tap does.
     */
    private class Choice(val title: String, val description: String, val selected: Boolean, val onClick: () -> Unit)

    /**
     * Cards are dark grey in the dark theme and white otherwise.
     */
    @Composable
    private fun cardColor(): Color = if (DarkThemeLocal.current) Color(0xFF1C1C1E) else Color.White

    @Composable
    private fun PageTitle(title: String, description: String) {
        val dark = DarkThemeLocal.current
        Text(title, fontSize = 24.sp, fontWeight = FontWeight.Bold, color = if (dark) Color.White else Color.Black)
        Spacer(Modifier.height(8.dp))
        Text(description, fontSize = 15.sp, color = skipColor)
        Spacer(Modifier.height(24.dp))
    }

    @Composable
    private fun ChoicePage(title: String, description: String, choices: List<Choice>) {
        val dark = DarkThemeLocal.current
        PageTitle(title, description)
        // The border is always 2 dp and only turns transparent when the card is unselected, so
        // selecting a card does not shift the layout. clickable comes before the inner padding, so
        // the whole card responds to taps.
        choices.forEach { choice ->
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp)
                    .background(cardColor(), RoundedCornerShape(16.dp))
                    .border(2.dp, if (choice.selected) AppColors.accent else Color.Transparent, RoundedCornerShape(16.dp))
                    .clickable(onClick = choice.onClick)
                    .padding(16.dp)
            ) {
                // A selected title is drawn semibold in the accent colour.
                Text(
                    choice.title,
                    fontSize = 17.sp,
                    fontWeight = if (choice.selected) FontWeight.SemiBold else FontWeight.Normal,
                    color = if (choice.selected) AppColors.accent else if (dark) Color.White else Color.Black
                )
                Spacer(Modifier.height(4.dp))
                Text(choice.description, fontSize = 14.sp, color = skipColor)
            }
        }
    }

    /** A switch row of the wizard's last page: title, description and the switch. */
    @JvmStatic
    @Composable
    @JvmName("switchItem")
    fun SwitchRow(title: String, description: String, checked: Boolean, onChange: (Boolean) -> Unit) {
        val dark = DarkThemeLocal.current
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, fontSize = 16.sp, color = if (dark) Color.White else Color.Black)
                Text(description, fontSize = 13.sp, color = skipColor)
            }
            Spacer(Modifier.width(12.dp))
            // The checked track is a fixed green, independent of the accent colour.
            Switch(
                checked = checked,
                onCheckedChange = onChange,
                colors = SwitchDefaults.colors(checkedTrackColor = Color(0xFF34C759))
            )
        }
    }
}

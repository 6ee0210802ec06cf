/*
 * Composable content that emits six setting rows in a fixed order. Each row is a
 * SettingCard.SettingItem with an outlined icon, a fixed icon color, a title, an optional subtitle
 * and a remembered click action. A SettingCard.SettingDivider sits between each pair of
 * consecutive rows, with none after the last row. Five rows get a WidgetPinAction that pairs the
 * context with one stored callback and a distinct mode from 12 to 16. The 推荐模式 row instead gets a
 * PermissionRequester over albumCountState with mode 6. Subtitles come from shuffleModeState and
 * from albumCount plus extraCount, both read during composition.
 */
package app.ui.screens2;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.VolumeUpKt;
import androidx.compose.material.icons.outlined.MenuBookKt;
import androidx.compose.material.icons.outlined.NotificationsKt;
import androidx.compose.material.icons.outlined.ShuffleKt;
import androidx.compose.material.icons.outlined.VisibilityOffKt;
import androidx.compose.material.icons.outlined.WidgetsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.settings.RecommendMode;

// 设置页中的设置项列表
public final class SettingsListContent implements Function2 {
    /**
     * Every row receives this as its primary color, and secondaryColor is the second color for all
     * rows.
     */
    public final long primaryColor;
    public final long secondaryColor;
    public final Context context;
    public final Function0 onWidgetsClick;
    /**
     * Passed unchanged to each of the five divider calls.
     */
    public final boolean showDivider;
    public final Function0 onNotificationsClick;
    public final Function0 onVolumeClick;
    public final Function0 onTagsClick;
    public final Function0 onTutorialClick;
    /**
     * Read during composition for the 推荐模式 subtitle. Its RecommendMode ordinal must be 0 or 1.
     */
    public final MutableState shuffleModeState;
    public final MutableState albumCountState;
    /**
     * albumCount and extraCount are used only by being summed for the 图集标签管理 subtitle.
     */
    public final int albumCount;
    public final int extraCount;

    public SettingsListContent(long primaryColor, long secondaryColor, Context context,
            Function0 onWidgetsClick, boolean showDivider, ColumnScopeInstance columnScopeInstance,
            Function0 onNotificationsClick, Function0 onVolumeClick, Function0 onTagsClick,
            Function0 onTutorialClick, MutableState shuffleModeState,
            MutableState albumCountState, int albumCount, int extraCount) {
        this.primaryColor = primaryColor; this.secondaryColor = secondaryColor; this.context = context;
        this.onWidgetsClick = onWidgetsClick; this.showDivider = showDivider;
        this.onNotificationsClick = onNotificationsClick; this.onVolumeClick = onVolumeClick;
        this.onTagsClick = onTagsClick; this.onTutorialClick = onTutorialClick;
        this.shuffleModeState = shuffleModeState; this.albumCountState = albumCountState;
        this.albumCount = albumCount; this.extraCount = extraCount;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer)composerArg;
        int intValue = ((Integer)flagsArg).intValue();
        // Skipping leaves all six rows and dividers as they were, and no remembered slot is read.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-284011373, intValue, -1, "com.drameza.v3.ui.screens.SettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:315)");
            // op 0: 显示设置
            ImageVector icWidgets = WidgetsKt.getWidgets(Icons.Outlined.INSTANCE);
            long widgetsColor = ColorKt.Color(4278879487L);
            // Both checks always run because | does not short-circuit. Each one reads a composer
            // slot, and the rememberedValue call that follows must keep its position so the cached
            // action is found on the next pass.
            Context ctx = context; boolean changed1 = composer.changedInstance(ctx) | composer.changed(onWidgetsClick);
            Object remembered = composer.rememberedValue();
            // The action is rebuilt only on first composition or when the context or
            // onWidgetsClick changed, so the row keeps one stable click action across
            // recompositions.
            if (changed1 || remembered == Composer.Companion.getEmpty()) { remembered = new WidgetPinAction(ctx, onWidgetsClick, 12); composer.updateRememberedValue(remembered); }
            SettingCard.SettingItem(icWidgets, widgetsColor, "显示设置", "", primaryColor, secondaryColor, false, (Function0)remembered, composer, 3504, 64);
            // sd is copied once and reused for every divider below, so all five dividers follow
            // the same showDivider value.
            boolean sd = showDivider;
            SettingCard.SettingDivider(sd, composer, 0);
            // op 1: 推荐模式 (mode from shuffleModeState)
            ImageVector icShuffle = ShuffleKt.getShuffle(Icons.Outlined.INSTANCE);
            long shuffleColor = ColorKt.Color(4290730738L);
            String modeLabel;
            // Ordinal 0 gives "随机漫步" and ordinal 1 gives "相似推荐". Any other ordinal throws
            // NoWhenBranchMatchedException, so an added RecommendMode constant would fail here.
            int m = ((RecommendMode)shuffleModeState.getValue()).ordinal();
            if (m != 0) { if (m == 1) modeLabel = "相似推荐"; else throw new NoWhenBranchMatchedException(); }
            else modeLabel = "随机漫步";
            // This row's action is keyed only on the context. The PermissionRequester built first
            // keeps whatever albumCountState it captured until the context changes.
            boolean changed2 = composer.changedInstance(ctx);
            Object remembered2 = composer.rememberedValue();
            if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
                remembered2 = new PermissionRequester(ctx, albumCountState, 6);
                composer.updateRememberedValue(remembered2);
            }
            SettingCard.SettingItem(icShuffle, shuffleColor, "推荐模式", modeLabel, primaryColor, secondaryColor, false, (Function0)remembered2, composer, 432, 64);
            SettingCard.SettingDivider(sd, composer, 0);
            // op 2: 图集标签管理
            ImageVector icHidden = VisibilityOffKt.getVisibilityOff(Icons.Outlined.INSTANCE);
            long hiddenColor = ColorKt.Color(4294939904L);
            // For example, albumCount 2 and extraCount 3 give "5 个图集". A sum of zero or less
            // leaves the subtitle empty.
            int total = albumCount + extraCount;
            String hiddenLabel = total > 0 ? total + " 个图集" : "";
            boolean changed3 = composer.changedInstance(ctx) | composer.changed(onNotificationsClick);
            Object remembered3 = composer.rememberedValue();
            // This row pairs onNotificationsClick with WidgetPinAction mode 13 and is rebuilt when
            // either it or the context changes.
            if (changed3 || remembered3 == Composer.Companion.getEmpty()) { remembered3 = new WidgetPinAction(ctx, onNotificationsClick, 13); composer.updateRememberedValue(remembered3); }
            SettingCard.SettingItem(icHidden, hiddenColor, "图集标签管理", hiddenLabel, primaryColor, secondaryColor, false, (Function0)remembered3, composer, 432, 64);
            SettingCard.SettingDivider(sd, composer, 0);
            // op 3: 提醒设置
            ImageVector icNotif = NotificationsKt.getNotifications(Icons.Outlined.INSTANCE);
            long notifColor = ColorKt.Color(4294942474L);
            boolean changed4 = composer.changedInstance(ctx) | composer.changed(onVolumeClick);
            Object remembered4 = composer.rememberedValue();
            // The 提醒设置 row pairs onVolumeClick with mode 14 and shows an empty subtitle.
            if (changed4 || remembered4 == Composer.Companion.getEmpty()) { remembered4 = new WidgetPinAction(ctx, onVolumeClick, 14); composer.updateRememberedValue(remembered4); }
            SettingCard.SettingItem(icNotif, notifColor, "提醒设置", "", primaryColor, secondaryColor, false, (Function0)remembered4, composer, 3504, 64);
            SettingCard.SettingDivider(sd, composer, 0);
            // op 4: 振动与声音
            ImageVector icVolume = VolumeUpKt.getVolumeUp(Icons.AutoMirrored.Outlined.INSTANCE);
            long volumeColor = ColorKt.Color(4284797695L);
            boolean changed5 = composer.changedInstance(ctx) | composer.changed(onTagsClick);
            Object remembered5 = composer.rememberedValue();
            // The 振动与声音 row pairs onTagsClick with mode 15.
            if (changed5 || remembered5 == Composer.Companion.getEmpty()) { remembered5 = new WidgetPinAction(ctx, onTagsClick, 15); composer.updateRememberedValue(remembered5); }
            SettingCard.SettingItem(icVolume, volumeColor, "振动与声音", "", primaryColor, secondaryColor, false, (Function0)remembered5, composer, 3504, 64);
            SettingCard.SettingDivider(sd, composer, 0);
            // op 5: 使用教程
            ImageVector icTutorial = MenuBookKt.getMenuBook(Icons.Outlined.INSTANCE);
            long tutorialColor = ColorKt.Color(4281389400L);
            boolean changed6 = composer.changedInstance(ctx) | composer.changed(onTutorialClick);
            Object remembered6 = composer.rememberedValue();
            // The 使用教程 row pairs onTutorialClick with mode 16, and no divider follows it.
            if (changed6 || remembered6 == Composer.Companion.getEmpty()) { remembered6 = new WidgetPinAction(ctx, onTutorialClick, 16); composer.updateRememberedValue(remembered6); }
            SettingCard.SettingItem(icTutorial, tutorialColor, "使用教程", "", primaryColor, secondaryColor, false, (Function0)remembered6, composer, 3504, 64);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

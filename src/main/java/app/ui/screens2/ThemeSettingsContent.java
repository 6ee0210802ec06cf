/*
 * Composable content that emits two setting rows with one divider between them: a 主题模式 row and a
 * 顶部显示 row. Each row's subtitle comes from an enum held in a MutableState, ThemeMode in
 * themeModeState and SortMode in sortFieldState. Each row's click action is a remembered
 * PermissionRequester over a different state: themeModeChanged with mode 4 and topBarState with
 * mode 5.
 */
package app.ui.screens2;

import android.content.Context;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.DarkModeKt;
import androidx.compose.material.icons.outlined.TextFormatKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.settings.SortMode;
import app.settings.ThemeMode;

// 构建主题模式设置项和顶部显示设置项
public final class ThemeSettingsContent implements Function2 {
    public final long primaryColor;
    public final long secondaryColor;
    public final Context context;
    public final boolean showDivider;
    public final MutableState themeModeState;
    public final MutableState themeModeChanged;
    public final MutableState sortFieldState;
    public final MutableState topBarState;

    public ThemeSettingsContent(long primaryColor, long secondaryColor, Context context,
            boolean showDivider, MutableState themeModeState, MutableState themeModeChanged,
            MutableState sortFieldState, MutableState topBarState) {
        this.primaryColor = primaryColor; this.secondaryColor = secondaryColor; this.context = context;
        this.showDivider = showDivider; this.themeModeState = themeModeState; this.themeModeChanged = themeModeChanged;
        this.sortFieldState = sortFieldState; this.topBarState = topBarState;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer)composerArg;
        int intValue = ((Integer)flagsArg).intValue();
        // When skipping, both rows and the divider are left as they were, and no remembered slot
        // is read.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(616958029, intValue, -1, "com.drameza.v3.ui.screens.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:271)");
            // The Icons.Outlined instance is read once and reused for both icons.
            Icons.Outlined outlined = Icons.Outlined.INSTANCE;
            ImageVector darkModeIcon = DarkModeKt.getDarkMode(outlined);
            long themeColor = ColorKt.Color(4284374246L);
            ThemeMode tm = (ThemeMode)themeModeState.getValue();
            String thLabel = "跟随系统"; // 序号 0 和 3 都显示"跟随系统"
            // Ordinal 1 gives "浅色" and ordinal 2 gives "深色". Any ordinal outside 0 to 3 throws
            // NoWhenBranchMatchedException.
            switch (tm.ordinal()) { case 1: thLabel = "浅色"; break; case 2: thLabel = "深色"; break; case 3: break; case 0: break; default: throw new NoWhenBranchMatchedException(); }
            // Only the context and an empty slot decide whether a new PermissionRequester is
            // built. The themeModeState value is not a key.
            Context ctx = context; boolean changed1 = composer.changedInstance(ctx); Object remembered = composer.rememberedValue();
            if (changed1 || remembered == Composer.Companion.getEmpty()) { remembered = new PermissionRequester(ctx, themeModeChanged, 4); composer.updateRememberedValue(remembered); }
            Function0 themeClick = (Function0)remembered;
            // The two colors are copied once and shared by both rows.
            long pc = primaryColor; long sc = secondaryColor;
            SettingCard.SettingItem(darkModeIcon, themeColor, "主题模式", thLabel, pc, sc, false, themeClick, composer, 432, 64);
            SettingCard.SettingDivider(showDivider, composer, 0);
            ImageVector sortIcon = TextFormatKt.getTextFormat(outlined);
            long sortColor = ColorKt.Color(4294942474L);
            String sortLabel;
            // Ordinal 0 gives "索引" and ordinal 1 gives "日期". Any other SortMode ordinal throws
            // here.
            int sm2 = ((SortMode)sortFieldState.getValue()).ordinal();
            if (sm2 != 0) { if (sm2 == 1) sortLabel = "日期"; else throw new NoWhenBranchMatchedException(); }
            else sortLabel = "索引";
            // This check and rememberedValue use their own slots after the first row's, so this
            // row's cached action stays separate even though both rows are keyed only on the
            // context.
            boolean changed2 = composer.changedInstance(ctx); remembered = composer.rememberedValue();
            // Built with mode 5 over topBarState, while the subtitle reads sortFieldState, so the
            // click target and the displayed value come from different states.
            if (changed2 || remembered == Composer.Companion.getEmpty()) { remembered = new PermissionRequester(ctx, topBarState, 5); composer.updateRememberedValue(remembered); }
            SettingCard.SettingItem(sortIcon, sortColor, "顶部显示", sortLabel, pc, sc, false, (Function0)remembered, composer, 432, 64);
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

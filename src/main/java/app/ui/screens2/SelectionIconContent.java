package app.ui.screens2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.DeleteForeverKt;
import androidx.compose.material.icons.outlined.RestoreKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.theme.AppColors;

// mode 0~3: 以更新后的 changed 标志重新调用对应的组合函数; 4/其他: 恢复/删除图标, 有选中项时着色
public final class SelectionIconContent implements Function2 {
    public final int mode; public final int selectedCount;
    public SelectionIconContent(int selectedCount, int mode) { this.mode = mode; this.selectedCount = selectedCount; }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (mode) {
            // In modes 0 to 3, selectedCount carries the caller's changed flags. OR-ing in 1 sets
            // the force bit, so the re-invoked composable does not skip.
            case 0: AlbumGrid.Content((Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(selectedCount | 1)); return Unit.INSTANCE;
            case 1: PagerContentKt.ContentItem((Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(selectedCount | 1)); return Unit.INSTANCE;
            case 2: PagerContentKt.ContentOverlay((Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(selectedCount | 1)); return Unit.INSTANCE;
            case 3: ContentColors.SettingsSection((Composer)composerArg, RecomposeScopeImplKt.updateChangedFlags(selectedCount | 1)); return Unit.INSTANCE;
            case 4: { // 恢复按钮图标
                Composer composer = (Composer)composerArg; int intValue = ((Integer)flagsArg).intValue();
                // When the low two bits equal 2, no argument changed. Only then, and only if the
                // composer allows skipping, is the icon group skipped.
                if ((intValue & 3) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-2112787398, intValue, -1, 
                        "com.drameza.v3.ui.screens.SelectionModeTopBar.<anonymous>.<anonymous>.<anonymous> (RecycleBinScreen.kt:1269)");
                    // With selectedCount at 0 or below, the tint falls back to the fixed color
                    // instead of the accent. This shows the action has nothing to act on.
                    IconKt.Icon_ww6aTOc(RestoreKt.getRestore(Icons.Outlined.INSTANCE), "恢复所选", null,
                        selectedCount > 0 ? AppColors.getAccent() : ColorKt.Color(4290624957L), composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            default: { // 删除按钮图标
                Composer composer = (Composer)composerArg; int intValue = ((Integer)flagsArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1169491421, intValue, -1,
                        "com.drameza.v3.ui.screens.SelectionModeTopBar.<anonymous>.<anonymous>.<anonymous> (RecycleBinScreen.kt:1279)");
                    // This follows the same rule as restore: the destructive color is used only
                    // while selectedCount is above 0.
                    IconKt.Icon_ww6aTOc(DeleteForeverKt.getDeleteForever(Icons.Outlined.INSTANCE), "删除所选", null,
                        selectedCount > 0 ? AppColors.getDestructive() : ColorKt.Color(4290624957L), composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

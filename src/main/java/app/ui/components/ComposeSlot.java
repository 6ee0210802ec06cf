/*
 * Draws one of 27 small pieces of Compose content, chosen by an integer variant and coloured with
 * a shared tint. The pieces are back, close, more, edit, visibility-off and help icons, or short
 * Chinese text labels. An instance is built once with its tint and variant and then handed to
 * Compose as a two-argument function. Each invoke call receives the current Composer and a
 * changed-flags integer. Every branch casts those arguments, then either skips its group or draws.
 * Drawing opens an optional trace section, makes one ComposeBridge.Icon or ComposeBridge.Text call
 * and closes the trace, and the two final fields are the only state.
 */
package app.ui.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.ArrowBackKt;
import androidx.compose.material.icons.outlined.EditKt;
import androidx.compose.material.icons.outlined.HelpOutlineKt;
import androidx.compose.material.icons.outlined.VisibilityOffKt;
import androidx.compose.material.icons.rounded.CloseKt;
import androidx.compose.material.icons.rounded.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import app.ui.ComposeBridge;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Shared composable slot lambdas; the variant selects which icon or text is drawn with the given tint.
public final class ComposeSlot implements Function2 {
    /**
     * Selects the branch taken in invoke. Values 0 to 25 pick a specific drawing, and any other
     * value, negative or above 25, falls through to the default back-arrow branch. It is final and
     * set only in the constructor, so one instance always draws the same thing on every
     * recomposition.
     */
    public final int variant;
    /**
     * Colour value passed unchanged as the tint argument of every Icon and Text call in the
     * switch. Because each branch reads this one field, a single instance cannot draw parts in
     * different colours; a caller needing two colours must build two instances.
     */
    public final long tint;

    /**
     * Parameters arrive as tint first and variant second, the reverse of the field declaration
     * order, so call sites must pass the colour before the branch number.
     */
    public ComposeSlot(long tint, int variant) {
        this.variant = variant;
        this.tint = tint;
    }

    /**
     * Compose calls this with the Composer as the first argument and the boxed changed-flags
     * integer as the second. Both are cast without checks, so a non-Composer or non-Integer
     * argument throws ClassCastException. A null second argument throws NullPointerException when
     * it is unboxed.
     */
    @Override
    public final Object invoke(Object composer, Object intValue) {
        // Every case repeats the same skip-or-draw pattern. Cases differ only in the trace key,
        // the trace label and the single Icon or Text call. A new variant should copy a whole
        // case, including its guarded traceEventStart and traceEventEnd pair, so the trace section
        // stays balanced.
        switch (variant) {
            case 0: {
                Composer currentComposer = (Composer) composer;
                // Only the low two bits decide skipping: changed = 2 gives 2 & 3 = 2, and changed
                // = 6 also gives 6 & 3 = 2, so both may skip if the composer is skipping. changed
                // = 0 gives 0 and changed = 3 gives 3, so both always draw.
                int changed = (Integer) intValue;
                // Draw unless nothing changed and the composer allows skipping
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    // The trace start and end calls run only while a composition trace is in
                    // progress. With tracing off, the branch just makes its draw call.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2018618409, changed, -1, "com.drameza.v3.ui.components.AlbumCleanupBottomSheet.<anonymous> (AlbumCleanupBottomSheet.kt:519)");
                    }
                    // Variant 0 is the 重新整理 label in bold weight. The other text variants, 7, 9
                    // and 11, use medium weight, and all four text calls pass 390 as their last
                    // argument.
                    ComposeBridge.Text("重新整理", this.tint, FontWeight.Companion.getBold(), currentComposer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // skipToGroupEnd moves the composer past the rest of this group. Content
                    // emitted on an earlier pass stays as it was, and the draw call is not
                    // repeated.
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-243129361, changed, -1, "com.drameza.v3.ui.components.AlbumEditDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlbumDialogs.kt:188)");
                    }
                    // Variant 1 is the rounded close icon with the 取消 description. Unsized icon
                    // calls like this pass null as the modifier and 48 and 4 as trailing
                    // arguments. Sized ones pass a size modifier with 432 and 0.
                    ComposeBridge.Icon(CloseKt.getClose(Icons.Rounded.INSTANCE), "取消", null, this.tint, currentComposer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1498540271, changed, -1, "com.drameza.v3.ui.screens.AboutScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AboutScreen.kt:368)");
                    }
                    // Variant 2 is the outlined auto-mirrored back arrow with the 返回 description
                    // and no explicit size. Auto-mirrored icons flip horizontally in right-to-left
                    // layouts. Variants 14, 15, 23 and 24 make this identical call.
                    ComposeBridge.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回", null, this.tint, currentComposer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(157495299, changed, -1, "com.drameza.v3.ui.screens.AlbumTagManagementScreen.<anonymous>.<anonymous>.<anonymous> (AlbumTagManagementScreen.kt:163)");
                    }
                    // Variant 3 adds a size modifier of 24 built on Modifier.Companion. The same
                    // call appears in variants 13 and 18 to 22 and in the default branch. These
                    // are separate copies, so changing one back-arrow size leaves the others
                    // unchanged.
                    ComposeBridge.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回", ComposeBridge.size(Modifier.Companion, 24), this.tint, currentComposer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1259149661, changed, -1, "com.drameza.v3.ui.screens.AlbumContentView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlbumViewScreen.kt:495)");
                    }
                    // Variant 4 makes exactly the same call as variant 1. The two cases differ
                    // only in their trace key and trace label.
                    ComposeBridge.Icon(CloseKt.getClose(Icons.Rounded.INSTANCE), "取消", null, this.tint, currentComposer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1194749946, changed, -1, "com.drameza.v3.ui.screens.AlbumContentView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlbumViewScreen.kt:533)");
                    }
                    // Variant 5 uses the rounded auto-mirrored arrow, written with its full
                    // package name because the outlined ArrowBackKt import already holds the
                    // simple name. Variant 25 repeats this call.
                    ComposeBridge.Icon(androidx.compose.material.icons.automirrored.rounded.ArrowBackKt.getArrowBack(Icons.AutoMirrored.Rounded.INSTANCE), "返回", null, this.tint, currentComposer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1483800112, changed, -1, "com.drameza.v3.ui.screens.AlbumContentView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlbumViewScreen.kt:573)");
                    }
                    // Variant 6 is the rounded vertical "more" icon described as 更多, unsized and
                    // using the null-modifier argument layout.
                    ComposeBridge.Icon(MoreVertKt.getMoreVert(Icons.Rounded.INSTANCE), "更多", null, this.tint, currentComposer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1416349480, changed, -1, "com.drameza.v3.ui.screens.AlbumContentView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlbumViewScreen.kt:593)");
                    }
                    // Variant 7 is the 编辑相册 label in medium weight, passed through the same Text
                    // call shape as the other labels.
                    ComposeBridge.Text("编辑相册", this.tint, FontWeight.Companion.getMedium(), currentComposer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(295822043, changed, -1, "com.drameza.v3.ui.screens.AlbumContentView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlbumViewScreen.kt:604)");
                    }
                    // Variant 8 is the outlined edit icon with null as its content description,
                    // unlike the labelled icons, and a size of 20 rather than 24. Variant 10
                    // follows the same pattern with a different icon.
                    ComposeBridge.Icon(EditKt.getEdit(Icons.Outlined.INSTANCE), null, ComposeBridge.size(Modifier.Companion, 20), this.tint, currentComposer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1600005546, changed, -1, "com.drameza.v3.ui.screens.AlbumContentView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlbumViewScreen.kt:663)");
                    }
                    // Variant 9 is the 隐藏相册 label in medium weight, with the same argument layout
                    // as variants 7 and 11.
                    ComposeBridge.Text("隐藏相册", this.tint, FontWeight.Companion.getMedium(), currentComposer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-406461651, changed, -1, "com.drameza.v3.ui.screens.AlbumContentView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlbumViewScreen.kt:674)");
                    }
                    // Variant 10 is the outlined visibility-off icon with a null description and
                    // size 20, like variant 8.
                    ComposeBridge.Icon(VisibilityOffKt.getVisibilityOff(Icons.Outlined.INSTANCE), null, ComposeBridge.size(Modifier.Companion, 20), this.tint, currentComposer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1445385621, changed, -1, "com.drameza.v3.ui.screens.AlbumContentView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AlbumViewScreen.kt:698)");
                    }
                    // Variant 11 is the 取消隐藏 label in medium weight, the last of the text branches
                    // in the switch.
                    ComposeBridge.Text("取消隐藏", this.tint, FontWeight.Companion.getMedium(), currentComposer, 390);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-36802384, changed, -1, "com.drameza.v3.ui.screens.AlbumsGridContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DeckScreen.kt:2395)");
                    }
                    // Variant 12 is the outlined close icon, written with its full name to avoid
                    // clashing with the rounded CloseKt import, with the 退出选择 description and size
                    // 24. Variant 17 uses the same outlined icon unsized with 取消.
                    ComposeBridge.Icon(androidx.compose.material.icons.outlined.CloseKt.getClose(Icons.Outlined.INSTANCE), "退出选择", ComposeBridge.size(Modifier.Companion, 24), this.tint, currentComposer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1504232641, changed, -1, "com.drameza.v3.ui.screens.OtherAlbumsScreen.<anonymous>.<anonymous>.<anonymous> (OtherAlbumsScreen.kt:94)");
                    }
                    // Variant 13 repeats variant 3: the outlined back arrow at size 24 with the 返回
                    // description.
                    ComposeBridge.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回", ComposeBridge.size(Modifier.Companion, 24), this.tint, currentComposer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(186830659, changed, -1, "com.drameza.v3.ui.screens.PrivacyPolicyScreen.<anonymous>.<anonymous> (PrivacyPolicyScreen.kt:57)");
                    }
                    // Variant 14 repeats the unsized outlined back-arrow call of variant 2.
                    ComposeBridge.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回", null, this.tint, currentComposer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-214532828, changed, -1, "com.drameza.v3.ui.screens.RecycleBinTopBar.<anonymous>.<anonymous>.<anonymous> (RecycleBinScreen.kt:1313)");
                    }
                    // Variant 15 is also identical to variant 2, differing only in trace key and
                    // label.
                    ComposeBridge.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回", null, this.tint, currentComposer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1558145563, changed, -1, "com.drameza.v3.ui.screens.RecycleBinTopBar.<anonymous>.<anonymous>.<anonymous> (RecycleBinScreen.kt:1355)");
                    }
                    // Variant 16 is the outlined help icon described as 帮助. Its size of 22 appears
                    // nowhere else in this switch.
                    ComposeBridge.Icon(HelpOutlineKt.getHelpOutline(Icons.Outlined.INSTANCE), "帮助", ComposeBridge.size(Modifier.Companion, 22), this.tint, currentComposer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-176294306, changed, -1, "com.drameza.v3.ui.screens.SelectionModeTopBar.<anonymous>.<anonymous> (RecycleBinScreen.kt:1249)");
                    }
                    // Variant 17 is the outlined close icon, unsized, carrying the same 取消
                    // description that variants 1 and 4 use for the rounded close.
                    ComposeBridge.Icon(androidx.compose.material.icons.outlined.CloseKt.getClose(Icons.Outlined.INSTANCE), "取消", null, this.tint, currentComposer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(840652736, changed, -1, "com.drameza.v3.ui.screens.LabScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:1208)");
                    }
                    // Variants 18 to 22 each repeat the sized back-arrow call of variant 3 and
                    // differ only in trace key and label. Keeping them aligned means editing every
                    // copy.
                    ComposeBridge.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回", ComposeBridge.size(Modifier.Companion, 24), this.tint, currentComposer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(356642732, changed, -1, "com.drameza.v3.ui.screens.DisplaySettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:888)");
                    }
                    // Variant 19 is the sized outlined back arrow again, with size 24 and the
                    // null-free 返回 description.
                    ComposeBridge.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回", ComposeBridge.size(Modifier.Companion, 24), this.tint, currentComposer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-706540586, changed, -1, "com.drameza.v3.ui.screens.SettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:223)");
                    }
                    // Variant 20 repeats the same sized back-arrow call.
                    ComposeBridge.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回", ComposeBridge.size(Modifier.Companion, 24), this.tint, currentComposer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(105119693, changed, -1, "com.drameza.v3.ui.screens.ReminderSettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:1879)");
                    }
                    // Variant 21 repeats the same sized back-arrow call.
                    ComposeBridge.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回", ComposeBridge.size(Modifier.Companion, 24), this.tint, currentComposer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-704978023, changed, -1, "com.drameza.v3.ui.screens.VibrationSoundScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:703)");
                    }
                    // Variant 22 is the last of the consecutive sized back-arrow copies.
                    ComposeBridge.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回", ComposeBridge.size(Modifier.Companion, 24), this.tint, currentComposer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1619660035, changed, -1, "com.drameza.v3.ui.screens.StatisticsScreen.<anonymous>.<anonymous>.<anonymous> (StatisticsScreen.kt:195)");
                    }
                    // Variant 23 returns to the unsized layout of variant 2, with a null modifier
                    // and 48 and 4.
                    ComposeBridge.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回", null, this.tint, currentComposer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-929253201, changed, -1, "com.drameza.v3.ui.screens.SupportScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SupportScreen.kt:101)");
                    }
                    // Variant 24 repeats variant 23's unsized outlined back arrow.
                    ComposeBridge.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回", null, this.tint, currentComposer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1279716623, changed, -1, "com.drameza.v3.ui.screens.SystemAlbumViewScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SystemAlbumViewScreen.kt:108)");
                    }
                    // Variant 25 repeats variant 5's rounded auto-mirrored back arrow, unsized.
                    ComposeBridge.Icon(androidx.compose.material.icons.automirrored.rounded.ArrowBackKt.getArrowBack(Icons.AutoMirrored.Rounded.INSTANCE), "返回", null, this.tint, currentComposer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for any variant outside 0 to 25, so an out-of-range value still draws a back
            // arrow at size 24 instead of failing.
            default: {
                Composer currentComposer = (Composer) composer;
                int changed = (Integer) intValue;
                if ((changed & 3) != 2 || !currentComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-643513529, changed, -1, "com.drameza.v3.ui.screens.TutorialScreen.<anonymous>.<anonymous>.<anonymous> (TutorialScreen.kt:132)");
                    }
                    ComposeBridge.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回", ComposeBridge.size(Modifier.Companion, 24), this.tint, currentComposer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                // Both the drawn path and the skipped path return Unit.INSTANCE, so the caller
                // gets no signal of which one ran.
                return Unit.INSTANCE;
            }
        }
    }
}

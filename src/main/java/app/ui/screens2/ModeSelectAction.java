/*
 * Turns one of fifteen branches into a click callback. kind picks an enum constant from SortMode,
 * ButtonStyle, RecommendMode, FilterMode or ItemStyle, and invoke gives a light vibration before
 * passing that constant to onSelect. The same class serves every choice, so which setting changes
 * rests entirely on the onSelect paired with each kind.
 */
package app.ui.screens2;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.permissions.VibrationHelper;
import app.settings.ButtonStyle;
import app.settings.FilterMode;
import app.settings.ItemStyle;
import app.settings.RecommendMode;
import app.settings.SortMode;

public final class ModeSelectAction implements Function0<Unit> {
    /**
     * Selects the constant: 0 INDEX, 1 DATE, 2 and 8 SHUFFLE, 3 and 9 DRAW, 4 RANDOM_WALK, 5
     * SIMILAR, 6 and 13 FIXED, 7 ADAPTIVE, 10 SWIPE_AUTO, 11 FIXED_TAP, 12 LIST_POPUP. Any other
     * value, negative or above 13, yields ADAPTIVE.
     */
    public final int kind;
    public final Context context;
    /**
     * This is a raw Function1, so the compiler does not check that it accepts the enum type its
     * kind produces. A ButtonStyle kind paired with a SortMode callback is only caught, if at all,
     * at run time.
     */
    public final Function1 onSelect;

    /**
     * kind is the last constructor argument but the first field, so keep both orders in mind when
     * building instances.
     */
    public ModeSelectAction(Context context, Function1 onSelect, int kind) {
        this.kind = kind;
        this.context = context;
        this.onSelect = onSelect;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                // Vibration runs before onSelect in every branch, so the haptic fires even if the
                // callback then throws.
                VibrationHelper.vibrateLight(this.context, false);
                SortMode sortMode = SortMode.INDEX;
                this.onSelect.invoke(sortMode);
                return Unit.INSTANCE;

            case 1:
                VibrationHelper.vibrateLight(this.context, false);
                SortMode sortMode2 = SortMode.DATE;
                this.onSelect.invoke(sortMode2);
                return Unit.INSTANCE;

            case 2:
                VibrationHelper.vibrateLight(this.context, false);
                ButtonStyle buttonStyle = ButtonStyle.SHUFFLE;
                this.onSelect.invoke(buttonStyle);
                return Unit.INSTANCE;

            case 3:
                VibrationHelper.vibrateLight(this.context, false);
                ButtonStyle buttonStyle2 = ButtonStyle.DRAW;
                this.onSelect.invoke(buttonStyle2);
                return Unit.INSTANCE;

            case 4:
                VibrationHelper.vibrateLight(this.context, false);
                RecommendMode recommendMode = RecommendMode.RANDOM_WALK;
                this.onSelect.invoke(recommendMode);
                return Unit.INSTANCE;

            case 5:
                VibrationHelper.vibrateLight(this.context, false);
                RecommendMode recommendMode2 = RecommendMode.SIMILAR;
                this.onSelect.invoke(recommendMode2);
                return Unit.INSTANCE;

            case 6:
                VibrationHelper.vibrateLight(this.context, false);
                FilterMode filterMode = FilterMode.FIXED;
                this.onSelect.invoke(filterMode);
                return Unit.INSTANCE;

            case 7:
                VibrationHelper.vibrateLight(this.context, false);
                FilterMode filterMode2 = FilterMode.ADAPTIVE;
                this.onSelect.invoke(filterMode2);
                return Unit.INSTANCE;

            case 8:
                VibrationHelper.vibrateLight(this.context, false);
                ButtonStyle buttonStyle3 = ButtonStyle.SHUFFLE;
                this.onSelect.invoke(buttonStyle3);
                return Unit.INSTANCE;

            case 9:
                VibrationHelper.vibrateLight(this.context, false);
                ButtonStyle buttonStyle4 = ButtonStyle.DRAW;
                this.onSelect.invoke(buttonStyle4);
                return Unit.INSTANCE;

            case 10:
                VibrationHelper.vibrateLight(this.context, false);
                ItemStyle itemStyle = ItemStyle.SWIPE_AUTO;
                this.onSelect.invoke(itemStyle);
                return Unit.INSTANCE;

            case 11:
                VibrationHelper.vibrateLight(this.context, false);
                ItemStyle itemStyle2 = ItemStyle.FIXED_TAP;
                this.onSelect.invoke(itemStyle2);
                return Unit.INSTANCE;

            case 12:
                VibrationHelper.vibrateLight(this.context, false);
                ItemStyle itemStyle3 = ItemStyle.LIST_POPUP;
                this.onSelect.invoke(itemStyle3);
                return Unit.INSTANCE;

            case 13:
                VibrationHelper.vibrateLight(this.context, false);
                FilterMode filterMode3 = FilterMode.FIXED;
                this.onSelect.invoke(filterMode3);
                return Unit.INSTANCE;

            // Reached for kind 14 and for any out-of-range value, giving the same result as kind
            // 7.
            default:
                VibrationHelper.vibrateLight(this.context, false);
                FilterMode filterMode4 = FilterMode.ADAPTIVE;
                this.onSelect.invoke(filterMode4);
                return Unit.INSTANCE;
        }
    }
}

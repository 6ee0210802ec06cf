/*
 * Composable body with two slider settings separated by a divider. The first is a speed multiplier
 * ranging from 0.5 to 2.0, and the second a per-row tag count ranging from 4 to 10. Unlike the
 * replay wrappers, invoke builds its content itself. It skips when Compose reports nothing changed
 * and remembers the wrapped count callback across recompositions.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.ui.components.ForwardCallback;

import java.util.Arrays;

public final class LabSliderContent implements kotlin.jvm.functions.Function2 {
    public final float value;
    public final long color1;
    public final long color2;
    public final kotlin.jvm.functions.Function1 onChange;
    public final boolean enabled;
    public final int count;
    public final kotlin.jvm.functions.Function1 onCountChange;

    public LabSliderContent(float value, long color1, long color2, kotlin.jvm.functions.Function1 function1, boolean enabled, int count, kotlin.jvm.functions.Function1 function12) {
        this.value = value;
        this.color1 = color1;
        this.color2 = color2;
        this.onChange = function1;
        this.enabled = enabled;
        this.count = count;
        this.onCountChange = function12;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        int intValue = (Integer) integer;
        // The body is skipped only when the low two bits of the int equal 2 and the composer is
        // skipping. In that case skipToGroupEnd keeps the previous output.
        if ((intValue & 3) != 2 || !((Composer) composer).getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1127740098, intValue, -1, "com.drameza.v3.ui.screens.LabScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:1360)");
            }
            kotlin.ranges.ClosedFloatingPointRange floatRange = kotlin.ranges.RangesKt.rangeTo(0.5f, 2.0f);
            Object[] objArr = new Object[1];
            float f = this.value;
            objArr[0] = new Float(f);
            // The label shows one decimal and a trailing x, so a value of 1.5 reads 1.5x.
            String formatN = String.format("%.1fx", Arrays.copyOf(objArr, 1));
            kotlin.jvm.functions.Function1 function1 = this.onChange;
            long j = this.color1;
            long j2 = this.color2;
            SettingCard.sliderSetting("切换速度", "数值越大，滑动时标签切换越灵敏", f, floatRange, formatN, j, j2, function1, (Composer) composer, 24630);
            SettingCard.SettingDivider(this.enabled, (Composer) composer, 0);
            // The int count becomes the slider's float position, so 6 becomes 6.0 and its label
            // reads 6个.
            float f2 = this.count;
            kotlin.ranges.ClosedFloatingPointRange floatRange2 = kotlin.ranges.RangesKt.rangeTo(4.0f, 10.0f);
            String count = this.count + "个";
            kotlin.jvm.functions.Function1 function12 = this.onCountChange;
            // A new ForwardCallback is built only when onCountChange differs from last time or
            // nothing is remembered yet. Otherwise the slider keeps receiving the same callback
            // object.
            boolean changed = ((Composer) composer).changed(function12);
            Object empty = ((Composer) composer).rememberedValue();
            if (changed || empty == Composer.Companion.getEmpty()) {
                empty = new ForwardCallback(function12, 3);
                ((Composer) composer).updateRememberedValue(empty);
            }
            // The colours j and j2 read for the first slider are reused, so both sliders share
            // styling.
            SettingCard.sliderSetting("每行标签数", "下滑归类时每行显示的标签数量", f2, floatRange2, count, j, j2, (kotlin.jvm.functions.Function1) empty, (Composer) composer, 24630);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Handles many settings buttons through one callback whose kind picks the work. Kind 2 asks
 * AppWidgetManager to pin the app's widget provider, after checking SettingCard.isColorOs and
 * launcher support. Kind 3 builds an ordered list of candidate widget-picker activities and starts
 * the first one that resolves without throwing. Kind 18 adds a short toast after followUp, and
 * kind 0 uses a medium vibration. Every remaining kind gives a light vibration and calls followUp.
 * Failures in kinds 2 and 3 end in a long toast instead of followUp.
 */
package app.ui.screens2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.permissions.VibrationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Single Function0 class shared by many buttons, with kind choosing the branch. Every branch vibrates
 * first and returns Unit.INSTANCE. Most branches then invoke followUp. Kinds 2 and 3 invoke it
 * only on success, so followUp may never run for them.
 */
public final class WidgetPinAction implements Function0 {
    /**
     * Values 0 to 21 have their own branch. Anything else, including negatives, takes the default
     * branch, which behaves like kind 1.
     */
    public final int kind;
    public final Context context;
    /**
     * In every plain branch this runs after the vibration. In kind 18 it runs before the toast,
     * and in kinds 2 and 3 only on the success paths.
     */
    public final Function0 followUp;

    /**
     * kind is the last constructor argument, and the references are stored without checks.
     */
    public WidgetPinAction(Context context, Function0 followUp, int kind) {
        this.kind = kind;
        this.context = context;
        this.followUp = followUp;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (kind) {
            case 0:
                // This is the only branch that uses vibrateMedium instead of vibrateLight.
                VibrationHelper.vibrateMedium(this.context);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 1:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 2:
                Function0 followUp = this.followUp;
                Context context = this.context;
                VibrationHelper.vibrateLight(context, false);
                // When isColorOs reports true, no pin request is made at all. A warning is logged,
                // a long toast is shown, and followUp does not run.
                if (SettingCard.isColorOs()) {
                    android.util.Log.w("WidgetPin", "检测到 ColorOS 设备，requestPinAppWidget 可能无效");
                    android.widget.Toast.makeText(context, "ColorOS 系统请使用「打开小组件列表」或手动添加", android.widget.Toast.LENGTH_LONG).show();
                } else {
                    // The pin target is built from the TabulaWidgetProvider class in the given
                    // context's package.
                    android.appwidget.AppWidgetManager appWidgetManager = android.appwidget.AppWidgetManager.getInstance(context);
                    android.content.ComponentName componentName = new android.content.ComponentName(context, (Class<?>) com.drameza.v3.widget.TabulaWidgetProvider.class);
                    appWidgetManager.isRequestPinAppWidgetSupported();
                    String manufacturer = android.os.Build.MANUFACTURER;
                    String brand = android.os.Build.BRAND;
                    String model = android.os.Build.MODEL;
                    // If the launcher reports no pin support, a warning is logged, a long toast is
                    // shown and followUp is skipped.
                    if (!appWidgetManager.isRequestPinAppWidgetSupported()) {
                        android.util.Log.w("WidgetPin", "启动器不支持 requestPinAppWidget");
                        android.widget.Toast.makeText(context, "您的桌面启动器不支持自动添加，请手动添加", android.widget.Toast.LENGTH_LONG).show();
                    } else {
                        try {
                            // With null extras and a null success callback, the app is not told
                            // whether the user confirms. A true return only means the request was
                            // handed to the launcher, so followUp runs before any confirmation.
                            if (appWidgetManager.requestPinAppWidget(componentName, null, null)) {
                                android.widget.Toast.makeText(context, "请在弹出的对话框中确认添加", android.widget.Toast.LENGTH_LONG).show();
                                followUp.invoke();
                            } else {
                                // A false return ends with a failure toast and no followUp.
                                android.widget.Toast.makeText(context, "添加请求失败，请尝试手动添加", android.widget.Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // Any exception from the request is logged and shown in a long toast.
                            // If getMessage is null, string concatenation makes the text end in
                            // the word null.
                            android.util.Log.e("WidgetPin", "requestPinAppWidget 异常: " + e.getMessage(), e);
                            android.widget.Toast.makeText(context, "添加失败: " + e.getMessage(), android.widget.Toast.LENGTH_LONG).show();
                        }
                    }
                }
                return Unit.INSTANCE;

            case 3:
                Function0 followUp2 = this.followUp;
                Context context2 = this.context;
                VibrationHelper.vibrateLight(context2, false);
                String manufacturer2 = android.os.Build.MANUFACTURER;
                String brand2 = android.os.Build.BRAND;
                String model2 = android.os.Build.MODEL;
                // Resolves the default home activity to learn the current launcher's package.
                // resolveActivity returns null when nothing matches, which leaves packageName
                // null.
                android.content.Intent intent = new android.content.Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                android.content.pm.ResolveInfo resolveHome = context2.getPackageManager().resolveActivity(intent, 0);
                android.content.pm.ActivityInfo activityInfo = resolveHome != null ? resolveHome.activityInfo : null;
                String packageName = activityInfo != null ? activityInfo.packageName : null;
                List candidates = new ArrayList();
                // With a known launcher package, six class names are tried under that package
                // first. The two launcher3 names are also set on this package, not on their own.
                if (packageName != null) {
                    String[] classNames = {packageName + ".widget.WidgetContainerActivity", packageName + ".widget.WidgetPickerActivity", packageName + ".WidgetPicker", packageName + ".widget.WidgetsFullSheet", "com.android.launcher3.widget.WidgetsFullSheet", "com.android.launcher3.WidgetPicker"};
                    for (String className : (List<String>) Arrays.asList(classNames)) {
                        android.content.Intent intent2 = new android.content.Intent();
                        intent2.setClassName(packageName, className);
                        candidates.add(intent2);
                    }
                }
                // When isColorOs is true, eight fixed package and class pairs follow the
                // launcher-derived ones.
                if (SettingCard.isColorOs()) {
                    List colorOsIntents = Arrays.asList(new android.content.Intent[]{new android.content.Intent().setClassName("com.heytap.cardcenter", "com.heytap.cardcenter.ui.CardCenterActivity"), new android.content.Intent().setClassName("com.heytap.cardcenter", "com.heytap.cardcenter.MainActivity"), new android.content.Intent().setClassName("com.oppo.launcher", "com.oppo.launcher.widget.WidgetContainerActivity"), new android.content.Intent().setClassName("com.oppo.launcher", "com.oppo.launcher.WidgetPicker"), new android.content.Intent().setClassName("com.android.launcher", "com.android.launcher.widget.WidgetContainerActivity"), new android.content.Intent().setClassName("com.android.launcher", "com.android.launcher.widget.WidgetPickerActivity"), new android.content.Intent().setClassName("com.android.launcher", "com.android.launcher.WidgetPicker"), new android.content.Intent().setClassName("com.android.launcher", "com.oppo.launcher.widget.WidgetContainerActivity")});
                    candidates.addAll(colorOsIntents);
                }
                // Five fixed launcher pairs are always appended last, so the list holds 5 to 19
                // candidates. For example, no resolved launcher and isColorOs false gives exactly
                // these 5.
                candidates.addAll(Arrays.asList(new android.content.Intent[]{new android.content.Intent().setClassName("com.miui.home", "com.miui.home.launcher.widget.WidgetPickerActivity"), new android.content.Intent().setClassName("com.huawei.android.launcher", "com.huawei.android.launcher.widgetmanager.WidgetManagerActivity"), new android.content.Intent().setClassName("com.sec.android.app.launcher", "com.android.launcher3.widget.WidgetsFullSheet"), new android.content.Intent().setClassName("com.google.android.apps.nexuslauncher", "com.android.launcher3.widget.WidgetsFullSheet"), new android.content.Intent().setClassName("com.android.launcher3", "com.android.launcher3.widget.WidgetsFullSheet")}));
                // Launch the first candidate widget picker that resolves and starts
                Iterator it = candidates.iterator();
                // The loop has no exit condition and ends only by returning, on the first success
                // or when the list runs out.
                while (true) {
                    // Exhausting every candidate logs a warning and shows a long toast with manual
                    // steps; followUp does not run.
                    if (!it.hasNext()) {
                        Log.w("WidgetPicker", "无法打开小组件选择器，所有 Intent 均失败");
                        Toast.makeText(context2, "无法自动打开小组件列表\n请返回桌面 → 长按空白处 → 选择小组件 → 找到 Tabula", Toast.LENGTH_LONG).show();
                        return Unit.INSTANCE;
                    }
                    Intent intent3 = (Intent) it.next();
                    try {
                        intent3.addFlags(268435456);
                        // An unresolvable candidate is skipped without any attempt to start it.
                        if (context2.getPackageManager().resolveActivity(intent3, 0) == null) {
                            Objects.toString(intent3.getComponent());
                        } else {
                            Objects.toString(intent3.getComponent());
                            // startActivity can still throw, for example for an activity that is
                            // not exported. The catch then moves on to the next candidate.
                            context2.startActivity(intent3);
                            Toast.makeText(context2, "请在列表中找到「Tabula」小组件", Toast.LENGTH_LONG).show();
                            // followUp runs only after the activity has started and the hint toast
                            // has been shown; the loop then returns.
                            followUp2.invoke();
                            return Unit.INSTANCE;
                        }
                    } catch (Exception e2) {
                        // Exceptions are swallowed with nothing shown, and the loop continues with
                        // the next candidate.
                        ComponentName component = intent3.getComponent();
                        String message = e2.getMessage();
                        Objects.toString(component);
                    }
                }

            // Kinds 4 to 17, 19, 20, 21 and default all run the same two steps as kind 1, so what
            // each button does rests wholly on the followUp supplied.
            case 4:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 5:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 6:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 7:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 8:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 9:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 10:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 11:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 12:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 13:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 14:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 15:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 16:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 17:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 18:
                // The short toast comes after followUp returns, so an exception in followUp skips
                // the toast.
                Context context3 = this.context;
                VibrationHelper.vibrateLight(context3, false);
                this.followUp.invoke();
                Toast.makeText(context3, "按钮位置已重置", Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;

            case 19:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 20:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            case 21:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;

            // Covers every unlisted kind, including negative values.
            default:
                VibrationHelper.vibrateLight(this.context, false);
                this.followUp.invoke();
                return Unit.INSTANCE;
        }
    }
}

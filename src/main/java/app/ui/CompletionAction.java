/*
 * Wraps a follow-up action so that it runs right after a haptic pulse. The strength of the pulse
 * depends on an integer kind fixed at construction. The instance is a Kotlin Function0, so callers
 * can hand it to anything that expects a no-argument callback. The switch in invoke picks the
 * vibration, then delegates to the captured action and always returns Unit.
 */
package app.ui;

import android.content.Context;

import app.permissions.VibrationHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class serves many call sites. Each passes its own kind, and the kind only changes the
 * vibration, never which action runs.
 */
public final class CompletionAction implements Function0<Unit> {
    /**
     * Selects the vibration strength. Values outside 0 to 28 fall to the default branch, which
     * vibrates lightly.
     */
    public final int kind;
    /**
     * Callback run after the vibration. Every kind except 13 calls it without a null check, so it
     * must be non-null for those kinds.
     */
    public final Function0 $action;
    /**
     * Context handed to VibrationHelper for every kind.
     */
    public final Context $context;

    /**
     * The arguments come in a different order from the fields: context, then action, then kind.
     */
    public CompletionAction(Context context, Function0 action, int kind) {
        this.kind = kind;
        this.$context = context;
        this.$action = action;
    }

    // Each kind gives haptic feedback of a fixed strength, then runs the follow-up action.
    @Override
    public final Unit invoke() {
        // Traced through the cases: kinds 0 and 3 give a medium pulse, and 25 and 26 give a heavy
        // pulse. Every other kind, including unknown ones such as 40, gives a light pulse with
        // false as the second argument. The vibration always starts before the action runs.
        switch (this.kind) {
            case 0:
                // Medium strength, shared only with kind 3.
                VibrationHelper.vibrateMedium($context);
                $action.invoke();
                return Unit.INSTANCE;

            case 1:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 2:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 3:
                VibrationHelper.vibrateMedium($context);
                $action.invoke();
                return Unit.INSTANCE;

            case 4:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 5:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 6:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 7:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 8:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 9:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 10:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 11:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 12:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 13:
                VibrationHelper.vibrateLight($context, false);
                // Kind 13 is the only branch that accepts a null action. With a null action it
                // vibrates and returns Unit without calling anything.
                Function0 action = $action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;

            case 14:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 15:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 16:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 17:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 18:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 19:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 20:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 21:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 22:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 23:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 24:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 25:
                // Heavy strength, used only by kinds 25 and 26.
                VibrationHelper.vibrateHeavy($context);
                $action.invoke();
                return Unit.INSTANCE;

            case 26:
                VibrationHelper.vibrateHeavy($context);
                $action.invoke();
                return Unit.INSTANCE;

            case 27:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            case 28:
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;

            default:
                // Any kind without its own case, including negative ones, behaves like the
                // light-vibration cases.
                VibrationHelper.vibrateLight($context, false);
                $action.invoke();
                return Unit.INSTANCE;
        }
    }
}

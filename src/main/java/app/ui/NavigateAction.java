/*
 * Maps a fixed kind onto writes to one MutableState for navigation. Most kinds write a constant
 * AppScreen, and several kinds write the same screen. Kind 9 acts as back navigation: it reads the
 * current screen and writes a parent screen chosen by its ordinal. Any kind with no case of its
 * own, 29 and above or negative, falls through to SETTINGS.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.navigation.AppScreen;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * One class serves many navigation callbacks, and the kind picks the target. Most kinds write an
 * AppScreen, but kinds 0 and 10 write Booleans, so the state passed in must match the kind.
 */
public final class NavigateAction implements Function0<Unit> {
    /**
     * kind is fixed per instance and not checked against any range.
     */
    public final int kind;
    /**
     * Every branch writes to this one state, and kinds 0 and 9 also read it first.
     */
    public final MutableState state;

    public NavigateAction(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Unit invoke() {
        int i = this.kind;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                // Unboxing a null Boolean throws NullPointerException, so this state needs a
                // non-null starting value.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(AppScreen.RECYCLE_BIN);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(AppScreen.SETTINGS);
                return Unit.INSTANCE;
            // Kinds 2, 3, 5 and 6 perform the same SETTINGS write. Their only difference is the
            // kind value held by each instance.
            case 3:
                mutableState.setValue(AppScreen.SETTINGS);
                return Unit.INSTANCE;
            case 4:
                mutableState.setValue(AppScreen.DECK);
                return Unit.INSTANCE;
            case 5:
                mutableState.setValue(AppScreen.SETTINGS);
                return Unit.INSTANCE;
            case 6:
                mutableState.setValue(AppScreen.SETTINGS);
                return Unit.INSTANCE;
            case 7:
                mutableState.setValue(AppScreen.DECK);
                return Unit.INSTANCE;
            case 8:
                mutableState.setValue(AppScreen.PERSONALIZATION);
                return Unit.INSTANCE;
            case 9:
                // Back navigation chooses the parent screen by the current route's ordinal, so the
                // mapping follows the declaration order of AppScreen. Reordering or inserting
                // constants shifts every case below.
                AppScreen currentRoute = (AppScreen) mutableState.getValue();
                // A null current value throws NullPointerException on ordinal(). Example: ordinal
                // 6 writes SETTINGS, while ordinals 1 and 2 both write ONBOARDING.
                switch (currentRoute.ordinal()) {
                    case 0:
                        mutableState.setValue(AppScreen.DISCLAIMER);
                        break;
                    case 1:
                        mutableState.setValue(AppScreen.ONBOARDING);
                        break;
                    case 2:
                        mutableState.setValue(AppScreen.ONBOARDING);
                        break;
                    case 3:
                        mutableState.setValue(AppScreen.DECK);
                        break;
                    case 4:
                        mutableState.setValue(AppScreen.DECK);
                        break;
                    case 5:
                        mutableState.setValue(AppScreen.DECK);
                        break;
                    case 6:
                        mutableState.setValue(AppScreen.SETTINGS);
                        break;
                    case 7:
                        mutableState.setValue(AppScreen.SETTINGS);
                        break;
                    case 8:
                        mutableState.setValue(AppScreen.SETTINGS);
                        break;
                    case 9:
                        mutableState.setValue(AppScreen.DECK);
                        break;
                    case 10:
                        mutableState.setValue(AppScreen.DECK);
                        break;
                    case 11:
                        mutableState.setValue(AppScreen.SETTINGS);
                        break;
                    case 12:
                        mutableState.setValue(AppScreen.SETTINGS);
                        break;
                    case 13:
                        mutableState.setValue(AppScreen.SETTINGS);
                        break;
                    case 14:
                        mutableState.setValue(AppScreen.SETTINGS);
                        break;
                    case 15:
                        mutableState.setValue(AppScreen.SETTINGS);
                        break;
                    case 16:
                        mutableState.setValue(AppScreen.DECK);
                        break;
                    case 17:
                        mutableState.setValue(AppScreen.SETTINGS);
                        break;
                    case 18:
                        mutableState.setValue(AppScreen.SETTINGS);
                        break;
                    // Ordinals above 18 throw NoWhenBranchMatchedException, so a new AppScreen constant needs its own
                    // case here.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Every matched ordinal breaks to here, so each back action writes exactly once.
                return Unit.INSTANCE;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                mutableState.setValue(AppScreen.DECK);
                return Unit.INSTANCE;
            case 12:
                mutableState.setValue(AppScreen.SETTINGS);
                return Unit.INSTANCE;
            case 13:
                mutableState.setValue(AppScreen.DECK);
                return Unit.INSTANCE;
            case 14:
                mutableState.setValue(AppScreen.SETTINGS);
                return Unit.INSTANCE;
            case 15:
                mutableState.setValue(AppScreen.SETTINGS);
                return Unit.INSTANCE;
            case 16:
                mutableState.setValue(AppScreen.SETTINGS);
                return Unit.INSTANCE;
            case 17:
                mutableState.setValue(AppScreen.DECK);
                return Unit.INSTANCE;
            case 18:
                mutableState.setValue(AppScreen.STATISTICS);
                return Unit.INSTANCE;
            case 19:
                mutableState.setValue(AppScreen.VIBRATION_SOUND);
                return Unit.INSTANCE;
            case 20:
                mutableState.setValue(AppScreen.DISPLAY_SETTINGS);
                return Unit.INSTANCE;
            case 21:
                mutableState.setValue(AppScreen.LAB);
                return Unit.INSTANCE;
            case 22:
                mutableState.setValue(AppScreen.SUPPORT);
                return Unit.INSTANCE;
            case 23:
                mutableState.setValue(AppScreen.REMINDER_SETTINGS);
                return Unit.INSTANCE;
            case 24:
                mutableState.setValue(AppScreen.HIDDEN_ALBUMS);
                return Unit.INSTANCE;
            case 25:
                mutableState.setValue(AppScreen.PRIVACY_POLICY);
                return Unit.INSTANCE;
            case 26:
                mutableState.setValue(AppScreen.TUTORIAL);
                return Unit.INSTANCE;
            case 27:
                mutableState.setValue(AppScreen.ABOUT);
                return Unit.INSTANCE;
            case 28:
                mutableState.setValue(AppScreen.SETTINGS);
                return Unit.INSTANCE;
            // Kinds 29 and above, and negative kinds, land here and write SETTINGS, the same as
            // kind 28.
            default:
                mutableState.setValue(AppScreen.SETTINGS);
                return Unit.INSTANCE;
        }
    }
}

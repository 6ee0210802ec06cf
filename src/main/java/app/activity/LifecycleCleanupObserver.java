/*
 * Lifecycle observer whose behaviour is chosen by the type given at construction. With type 0, it
 * cancels pending input events on the activity's decor view when the activity stops. With any
 * other value, it runs cleanup on destroy: it clears the view models unless a configuration change
 * is under way, and detaches the handler from the decor view.
 */
package app.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.drameza.v3.MainActivity;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class LifecycleCleanupObserver implements LifecycleEventObserver
{
    public final MainActivity activity;
    public final int type;

    public LifecycleCleanupObserver(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Only 0 is matched explicitly, so every other type value takes the destroy-cleanup
        // branch.
        switch (this.type) {

            case 0: {
                Activity activity = this.activity;
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // peekDecorView returns null when no decor view has been created yet, so
                        // nothing is created just to cancel events.
                        View decorView = window.peekDecorView();
                        if (decorView != null) {
                            decorView.cancelPendingInputEvents();
                        }
                    }
                }

                break;
            }

            default: {
                MainActivity activity = this.activity;
                if (event == Lifecycle.Event.ON_DESTROY) {
                    activity.c_3.b = null;
                    // During a configuration change the view models must survive for the recreated
                    // activity, so the map is left intact. Only a real destroy calls clear() on
                    // each model.
                    if (activity.isChangingConfigurations() == false) {
                        LinkedHashMap store = (LinkedHashMap) activity.b().a;
                        for (ViewModel viewModel : (Collection<ViewModel>) store.values()) {
                            viewModel.clear();
                        }
                        // Emptying the map after clearing each model drops the references to
                        // models that are no longer usable.
                        store.clear();
                    }

                    CancelHandler handler = activity.g;
                    Activity activity2 = handler.e;
                    View decorView = activity2.getWindow().getDecorView();
                    // The handler is both a Runnable and a draw listener, so it is removed in both
                    // roles to keep it from running after destruction.
                    decorView.removeCallbacks(handler);

                    ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
                    viewTreeObserver.removeOnDrawListener(handler);
                }

                break;
            }
        }
    }
}

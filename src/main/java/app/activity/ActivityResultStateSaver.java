/*
 * Snapshots the activity's result-registry state into a Bundle when the saved-state registry calls
 * saveState. Request codes and their keys go in as two separate lists, then the launched keys and
 * a copy of the pending results, each under a fixed string key.
 */
package app.activity;

import android.os.Bundle;

import com.drameza.v3.MainActivity;

import java.util.ArrayList;

public final class ActivityResultStateSaver implements androidx.savedstate.SavedStateRegistry.SavedStateProvider
{
    public final MainActivity activity;

    public ActivityResultStateSaver(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public final Bundle saveState() {
        final MainActivity componentActivity = this.activity;
        final Bundle bundle = new Bundle();
        final ActivityResultRegistry activityResultRegistry = componentActivity.j;
        // getClass() throws NullPointerException here if the activity's registry is null.
        activityResultRegistry.getClass();
        // Each collection is copied into a new list, so the Bundle holds a snapshot rather than a
        // live view.
        bundle.putIntegerArrayList(
                "KEY_COMPONENT_ACTIVITY_REGISTERED_RCS",
                new ArrayList(activityResultRegistry.b.values())
        );
        bundle.putStringArrayList(
                "KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS",
                new ArrayList(activityResultRegistry.b.keySet())
        );
        bundle.putStringArrayList(
                "KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS",
                new ArrayList(activityResultRegistry.d)
        );
        bundle.putBundle(
                "KEY_COMPONENT_ACTIVITY_PENDING_RESULT",
                (Bundle)new Bundle(activityResultRegistry.g)
        );
        return bundle;
    }
}

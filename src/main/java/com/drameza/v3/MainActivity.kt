package com.drameza.v3

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.core.content.PermissionChecker
import androidx.core.content.edit
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.AppCallbacks
import app.ui.MainActivityDelegate
import com.drameza.v3.service.FluidCloudService
import com.drameza.v3.widget.TabulaWidgetProvider
import app.settings.SettingsStore

/**
 * Main activity. Sets up edge-to-edge system bars, hosts the Compose UI in a [ComposeView],
 * tracks the gallery permission state and hands a pending batch over to [FluidCloudService]
 * when the activity is stopped.
 */
class MainActivity : ComponentActivity() {

    /**
     * Whether the app can currently read the gallery images.
     */
    val hasMediaAccess: androidx.compose.runtime.MutableState<Boolean> =
        androidx.compose.runtime.mutableStateOf(false)

    /** What to call with the user's answer to the system delete request [filePickerLauncher] shows. */
    var pendingDeleteCallback: ((Boolean) -> Unit)? = null

    /**
     * Number of images left in the current batch; passed to [FluidCloudService] in [onStop].
     */
    var pendingCount: Int = 0

    var batchActive: Boolean = false

    /**
     * Launcher registered in [onCreate].
     */
    lateinit var filePickerLauncher: ActivityResultLauncher<*>

    val mediaPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        AppCallbacks(this, 1),
    )

    /**
     * Re-reads the gallery permission state into [hasMediaAccess].
     */
    fun refreshMediaAccess() {
        // From API 34 the user may grant access to selected photos only, and either permission
        // counts as access.
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            permissionGranted(Manifest.permission.READ_MEDIA_IMAGES) ||
                permissionGranted(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionGranted(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            // Below API 33 the media permissions do not exist, so READ_EXTERNAL_STORAGE is the
            // permission that covers images.
            permissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // Compose readers of this state recompose when the value changes.
        hasMediaAccess.value = hasPermission
    }

    /**
     * Enables edge-to-edge, registers the second result launcher and attaches the Compose
     * content to a [ComposeView], reusing one that is already the content child.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge system bars; both bar styles use the same dark-mode check.
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        refreshMediaAccess()
        // Result launchers must be registered before the activity reaches STARTED, which is why
        // this runs in onCreate.
        filePickerLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            AppCallbacks(this, 0),
        )

        val root = androidx.compose.runtime.internal.composableLambdaInstance(
            key = -1697238577,
            tracked = true,
            block = MainActivityDelegate(this, 0),
        )
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val existingView = window.decorView
            .findViewById<android.view.ViewGroup>(android.R.id.content)
            ?.getChildAt(0) as? androidx.compose.ui.platform.ComposeView
        // An existing ComposeView is reused and the method returns early, so the owner setup and
        // setContentView below run only for a newly created view.
        if (existingView != null) {
            existingView.setParentCompositionContext(null)
            existingView.setContent(root as @Composable () -> Unit)
            return
        }
        val composeView = androidx.compose.ui.platform.ComposeView(context = this)
        composeView.setParentCompositionContext(null)
        composeView.setContent(root as @Composable () -> Unit)

        // The decor view needs the view tree owners before the content view is attached.
        val decorView = window.decorView
        // Each owner is set only when absent, so owners already on the decor view are kept.
        if (decorView.findViewTreeLifecycleOwner() == null) {
            decorView.setViewTreeLifecycleOwner(this)
        }
        if (decorView.findViewTreeViewModelStoreOwner() == null) {
            decorView.setViewTreeViewModelStoreOwner(this)
        }
        if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
            decorView.setViewTreeSavedStateRegistryOwner(this)
        }
        setContentView(composeView, lp)
    }

    /**
     * Refreshes the gallery permission state, then clears the pending batch count and
     * stops [FluidCloudService].
     */
    override fun onResume() {
        super.onResume()
        // The permission can change while the app is in the background, for example from system
        // settings, so it is re-read on every resume.
        refreshMediaAccess()
        cancelResponseService(activity = this)
    }

    /**
     * While a batch is active with images left and the FluidCloud option is enabled, stores the
     * remaining count and starts [FluidCloudService] in the foreground with that count.
     */
    override fun onStop() {
        super.onStop()
        pendingCount.let { count ->
            if (batchActive && count > 0) {
                val prefs = SettingsStore.forContext(this@MainActivity).sharedPreferences
                if (prefs.getBoolean("fluid_cloud_enabled", false) && count > 0) {
                    // The count is stored before the service starts, so both the preferences and
                    // the intent extra hold the same value.
                    prefs.edit {
                        putInt("pending_batch_remaining", count)
                    }
                    TabulaWidgetProvider.updateAll(this)
                    // A service started this way has to call startForeground soon after it starts,
                    // or the system stops it.
                    startForegroundService(
                        Intent(this, FluidCloudService::class.java)
                            .putExtra("remaining_count", count),
                    )
                }
            }
        }
    }

    /**
     * Clears the stored pending batch count and stops [FluidCloudService].
     */
    private fun cancelResponseService(activity: MainActivity) {
        SettingsStore.forContext(activity).sharedPreferences.edit {
            // Zero means nothing is pending, because onStop stores only positive counts.
            putInt("pending_batch_remaining", 0)
        }
        TabulaWidgetProvider.updateAll(activity)
        stopService(Intent(activity, FluidCloudService::class.java))
    }

    /** Whether [perm] is currently granted to this app. */
    private fun permissionGranted(perm: String): Boolean =
        PermissionChecker.checkSelfPermission(
            /* context = */ this,
            /* permission = */ perm,
        ) == PermissionChecker.PERMISSION_GRANTED
}

@file:JvmMultifileClass
@file:JvmName("MainScreensKt")

package app.ui

import android.content.IntentSender
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.album.AlbumCover
import app.album.AlbumCoverProvider
import app.album.AlbumManager
import app.album.ImageDeleter
import app.album.ImageRepository
import app.album.RecommendationEngine
import app.permissions.VibrationHelper
import app.navigation.AnimatedScreenHost
import app.navigation.AppScreen
import app.screens.AlbumSettingsScreen
import app.screens.AlbumViewScreen
import app.screens.DeckScreen
import app.screens.DeletionSettingsScreen
import app.screens.DisclaimerScreen
import app.screens.DisplaySettingsScreen
import app.screens.FeedbackSettingsScreen
import app.screens.ImageViewerScreen
import app.screens.LabSettingsScreen
import app.screens.OnboardingScreen
import app.screens.PersonalizationScreen
import app.screens.RecycleBinScreen
import app.screens.SettingsInfoPage
import app.screens.SettingsScreen
import app.screens.SystemAlbumScreen
import app.settings.DeletionStrategy
import app.settings.SettingsStore
import app.settings.ItemStyle
import app.settings.ThemeMode
import app.theme.AccentColor
import app.theme.InkColor
import app.theme.DarkThemeLocal
import app.theme.PaperColor
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
@JvmName("permissionRequestScreen")
fun PermissionRequestScreen(onRequestPermission: () -> Unit) {
    // The button colours swap between dark and light theme, so the button always contrasts with
    // the background.
    val isDarkTheme = DarkThemeLocal.current
    val backgroundColor = if (isDarkTheme) InkColor else PaperColor
    val textColor = if (isDarkTheme) Color.White else InkColor
    val buttonColor = if (isDarkTheme) AccentColor else InkColor
    val buttonTextColor = if (isDarkTheme) InkColor else Color.White

    Box(
        modifier = Modifier.fillMaxSize().background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(2130968607),
                contentDescription = "Tabula Logo",
                modifier = Modifier.size(150.dp)
            )
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = "欢迎使用 Tabula",
                color = textColor,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "高效整理你的照片库",
                color = textColor.copy(alpha = 0.6f),
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(48.dp))
            Button(
                onClick = onRequestPermission,
                modifier = Modifier.size(200.dp, 56.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = buttonColor,
                    contentColor = buttonTextColor
                )
            ) {
                Text(text = "授予权限")
            }
        }
    }
}

@Composable
@JvmName("sourceImageDeletionDialog")
fun SourceImageDeletionDialog(
    imageCount: Int,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    isDarkTheme: Boolean
) {
    // These colours are fixed values chosen from isDarkTheme, not taken from the Material colour
    // scheme.
    val containerColor = if (isDarkTheme) Color(0xFF1C1C1E) else Color.White
    val textColor = if (isDarkTheme) Color.White else Color.Black
    val secondaryTextColor = Color(if (isDarkTheme) 0xFFAEAEB2 else 0xFF3C3C43)
    val accentColor = Color(0xFF007AFF)
    val warningColor = Color(0xFFFF9F0A)
    val context = LocalContext.current

    // Tapping outside the dialog calls onDismiss, the same as the keep button, so pending images
    // stay pending.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm() }) {
                Text(text = "删除", color = warningColor)
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismiss() }) {
                Text(text = "保留", color = secondaryTextColor)
            }
        },
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(imageVector = Icons.Default.Warning, contentDescription = null, tint = warningColor)
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = "删除原图", color = textColor)
            }
        },
        text = {
            Column {
                Text(text = "是否删除已处理的原图？", color = textColor)
                // The count is the size of the pending list loaded when the dialog was opened.
                Text(text = "共 $imageCount 张", color = warningColor)
            }
        },
        containerColor = containerColor
    )
}

@Composable
@JvmName("tabulaApp")
fun TabulaApp(
    preferences: SettingsStore,
    onThemeChange: (ThemeMode) -> Unit,
    onRequestDeletePermission: (IntentSender, (Boolean) -> Unit) -> Unit,
    isFluidCloudSupported: Boolean = false,
    onFluidCloudEnabledChange: (Boolean) -> Unit = {}
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // rememberSaveable keeps these two flags across configuration changes. The other settings
    // below use remember and are re-read from preferences when recreated.
    val showDisclaimer = rememberSaveable { mutableStateOf(!preferences.hasAcceptedDisclaimer()) }
    val showOnboarding = rememberSaveable {
        mutableStateOf(!preferences.prefs.getBoolean("has_completed_onboarding", false))
    }
    // The key is read during composition, so this effect re-runs only when a later recomposition
    // reads a different stored value.
    LaunchedEffect(preferences.prefs.getBoolean("has_completed_onboarding", false)) {
        showOnboarding.value = !preferences.prefs.getBoolean("has_completed_onboarding", false)
    }

    // Each default applies only while the key has never been written.
    val batchSize = remember { mutableIntStateOf(preferences.prefs.getInt("batch_size", 15)) }
    val cardStyle = remember { mutableStateOf(preferences.getSortMode()) }
    val deleteConfirm = remember { mutableStateOf(preferences.prefs.getBoolean("delete_confirm", true)) }
    val showHdrBadges = remember { mutableStateOf(preferences.prefs.getBoolean("show_hdr_badges", true)) }
    val showMotionBadges = remember { mutableStateOf(preferences.prefs.getBoolean("show_motion_badges", true)) }
    val topBarMode = remember { mutableStateOf(preferences.getFilterMode()) }
    val swipeStyle = remember { mutableStateOf(preferences.getButtonStyle()) }
    val tagSelectionMode = remember {
        // A missing, null or unrecognised stored name falls back to SWIPE_AUTO instead of throwing
        // out of composition.
        val stored = preferences.prefs.getString("tag_selection_mode", "SWIPE_AUTO") ?: "SWIPE_AUTO"
        val mode = try {
            ItemStyle.valueOf(stored)
        } catch (e: Exception) {
            ItemStyle.SWIPE_AUTO
        }
        mutableStateOf(mode)
    }
    val tagSwitchSpeed = remember { mutableFloatStateOf(preferences.prefs.getFloat("tag_switch_speed", 1.0f)) }
    val tagsPerRow = remember { mutableIntStateOf(preferences.prefs.getInt("tags_per_row", 7)) }
    val playMotionSound = remember { mutableStateOf(preferences.prefs.getBoolean("play_motion_sound", true)) }
    val motionSoundVolume = remember { mutableIntStateOf(preferences.prefs.getInt("motion_sound_volume", 100)) }
    val hapticEnabled = remember { mutableStateOf(preferences.prefs.getBoolean("haptic_enabled", true)) }
    val hapticStrength = remember { mutableIntStateOf(preferences.prefs.getInt("haptic_strength", 70)) }
    val swipeHapticsEnabled = remember {
        mutableStateOf(preferences.prefs.getBoolean("swipe_haptics_enabled", true))
    }
    val fluidCloudEnabled = remember { mutableStateOf(preferences.prefs.getBoolean("fluid_cloud_enabled", false)) }
    val quickActionEnabled = remember {
        mutableStateOf(preferences.prefs.getBoolean("quick_action_enabled", false))
    }
    val quickActionButtonX = remember {
        mutableFloatStateOf(preferences.prefs.getFloat("quick_action_btn_x", 0.7f))
    }
    val quickActionButtonY = remember {
        mutableFloatStateOf(preferences.prefs.getFloat("quick_action_btn_y", 0.55f))
    }

    // Onboarding first, then the disclaimer, otherwise straight to the deck
    val currentScreen = remember {
        // Only the value at first composition counts. Later changes to the two flags do not move
        // the screen by themselves; the callbacks below set currentScreen directly.
        mutableStateOf(
            if (showOnboarding.value) AppScreen.ONBOARDING
            else if (showDisclaimer.value) AppScreen.DISCLAIMER
            else AppScreen.DECK
        )
    }
    val selectedAlbum = remember { mutableStateOf<String?>(null) }
    val selectedImage = remember { mutableStateOf<String?>(null) }
    val sourceDeletionRequested = remember { mutableStateOf(false) }
    val isProcessing = remember { mutableStateOf(false) }
    val systemAlbums = remember { mutableStateOf(emptyList<Album>()) }
    val allImages = remember { mutableStateOf(emptyList<ImageFile>()) }
    val deckImages = remember { mutableStateOf(emptyList<ImageFile>()) }
    val recycleBinImages = remember { mutableStateOf(emptyList<ImageFile>()) }
    val unsortedImages = remember { mutableStateOf(emptyList<ImageFile>()) }
    val isLoading = remember { mutableStateOf(true) }

    val imageDeleter = remember { ImageDeleter(context) }
    val imageRepository = remember {
        // Double-checked creation makes every composition share one repository. It is built from
        // applicationContext, so the shared instance keeps no reference to the activity.
        ImageRepository.instance ?: synchronized(ImageRepository.Companion) {
            ImageRepository.instance
                ?: ImageRepository(context.applicationContext).also { ImageRepository.instance = it }
        }
    }
    val albumManager = remember { AlbumManager.getInstance(context) }
    val recommendationEngine = remember {
        // Same shared-instance pattern as the repository, locked on its own companion object.
        RecommendationEngine.instance ?: synchronized(RecommendationEngine.Companion) {
            RecommendationEngine.instance
                ?: RecommendationEngine(context.applicationContext).also { RecommendationEngine.instance = it }
        }
    }
    val albumCoverProvider = remember { AlbumCoverProvider.getInstance(context) }

    val albums = albumManager.albums.collectAsState()
    albumManager.isSyncing.collectAsState()
    val albumOrder = albumManager.albumOrder.collectAsState()
    val albumStats = albumManager.albumStats.collectAsState()
    // The settings home's album-tag row counts the albums: those the deck offers and the blocked ones.
    val shownAlbumCount = remember { derivedStateOf { albums.value.count { !it.isHidden } } }
    val blockedAlbumCount = remember { derivedStateOf { albums.value.count { it.isHidden } } }

    val albumCovers = remember { mutableStateOf(emptyList<AlbumCover>()) }
    val showAlbumPicker = remember { mutableStateOf(false) }
    val pendingAlbumAction = remember { mutableStateOf<Album?>(null) }
    // Covers are rebuilt for every album whenever a new albums list is emitted.
    LaunchedEffect(albums.value) {
        refreshAlbumCovers(albums, albumCoverProvider, albumCovers)
    }
    val isRefreshing = remember { mutableStateOf(false) }
    val deckRefreshKey = remember { mutableIntStateOf(0) }
    val showSourceDeletionDialog = remember { mutableStateOf(false) }
    val pendingSourceImages = remember { mutableStateOf(emptyList<ImageFile>()) }
    val sourceDeletionStrategy = remember {
        // A stored name that no longer matches a DeletionStrategy falls back to ASK_EVERY_TIME.
        val stored = preferences.prefs.getString("source_image_deletion_strategy", "ASK_EVERY_TIME")
            ?: "ASK_EVERY_TIME"
        val strategy = try {
            DeletionStrategy.valueOf(stored)
        } catch (e: Exception) {
            DeletionStrategy.ASK_EVERY_TIME
        }
        mutableStateOf(strategy)
    }
    // This effect is keyed on both values. Setting the request flag back to false at the end
    // re-runs it once, and that run does nothing. Pending images are loaded under every strategy,
    // but the dialog only opens under ASK_EVERY_TIME and only when the list is non-empty.
    LaunchedEffect(sourceDeletionRequested.value, sourceDeletionStrategy.value) {
        if (sourceDeletionRequested.value) {
            pendingSourceImages.value = albumManager.getPendingSourceImages()
            if (sourceDeletionStrategy.value == DeletionStrategy.ASK_EVERY_TIME &&
                pendingSourceImages.value.isNotEmpty()
            ) {
                showSourceDeletionDialog.value = true
            }
            sourceDeletionRequested.value = false
        }
    }

    val scrollState = rememberScrollState()

    // Keyed on Unit, so this runs once per entry into composition. The deck starts with the full
    // image list, while the unsorted list holds only images the album manager does not filter out.
    LaunchedEffect(Unit) {
        isLoading.value = true
        val images = imageRepository.loadAllImages(context)
        allImages.value = images
        deckImages.value = images
        unsortedImages.value = albumManager.filterUnsorted(images)
        recycleBinImages.value = imageRepository.loadRecycleBin()
        refreshAlbums(albumManager)
        isLoading.value = false
    }
    // Pushes the haptic settings to the global manager on first composition and whenever either
    // value changes.
    LaunchedEffect(hapticEnabled.value, hapticStrength.intValue) {
        VibrationHelper.configure(hapticEnabled.value, hapticStrength.intValue)
    }

    // The screens receive the state holders themselves, not their current values, so a write in
    // any screen is seen by all the others.
    val deckContent: @Composable () -> Unit = {
        DeckScreen(
            preferences, recommendationEngine, coroutineScope, imageRepository, albumManager, albums, context,
            albumCoverProvider, deckImages, allImages, batchSize, isLoading, cardStyle, unsortedImages,
            deckRefreshKey, showHdrBadges, showMotionBadges, playMotionSound, motionSoundVolume,
            swipeHapticsEnabled, topBarMode, swipeStyle, tagSelectionMode, tagsPerRow, tagSwitchSpeed,
            sourceDeletionRequested, isProcessing, quickActionEnabled, quickActionButtonX, quickActionButtonY,
            albumCovers, showAlbumPicker, pendingAlbumAction, pendingSourceImages, recycleBinImages,
            currentScreen, selectedAlbum, selectedImage, fluidCloudEnabled, systemAlbums,
            showSourceDeletionDialog
        )
    }
    val recycleBinContent: @Composable () -> Unit = {
        RecycleBinScreen(
            albums, coroutineScope, imageRepository, imageDeleter, onRequestDeletePermission, recycleBinImages,
            allImages, deckImages, currentScreen, showHdrBadges, showMotionBadges, playMotionSound,
            motionSoundVolume
        )
    }
    val settingsContent: @Composable () -> Unit = {
        SettingsScreen(
            preferences, onThemeChange, scrollState, allImages, recycleBinImages, batchSize, cardStyle,
            showHdrBadges, showMotionBadges, playMotionSound, motionSoundVolume, hapticEnabled, hapticStrength,
            swipeHapticsEnabled, currentScreen, deckRefreshKey, fluidCloudEnabled, shownAlbumCount, blockedAlbumCount
        )
    }
    val privacyContent: @Composable () -> Unit = { SettingsInfoPage(currentScreen, 2) }
    val feedbackSettingsContent: @Composable () -> Unit = {
        FeedbackSettingsScreen(
            preferences, showMotionBadges, playMotionSound, motionSoundVolume, hapticEnabled, hapticStrength,
            swipeHapticsEnabled, currentScreen
        )
    }
    val labSettingsContent: @Composable () -> Unit = {
        LabSettingsScreen(
            preferences, isFluidCloudSupported, onFluidCloudEnabledChange, fluidCloudEnabled, tagSelectionMode,
            tagSwitchSpeed, tagsPerRow, currentScreen
        )
    }
    val deletionSettingsContent: @Composable () -> Unit = {
        DeletionSettingsScreen(preferences, deleteConfirm, sourceDeletionStrategy, currentScreen)
    }
    val albumSettingsContent: @Composable () -> Unit = {
        AlbumSettingsScreen(preferences, coroutineScope, albumManager, context, albumOrder, albums, currentScreen)
    }
    val licensesContent: @Composable () -> Unit = { SettingsInfoPage(currentScreen, 3) }
    val displaySettingsContent: @Composable () -> Unit = {
        DisplaySettingsScreen(
            preferences, batchSize, showHdrBadges, showMotionBadges, topBarMode, swipeStyle, quickActionEnabled,
            quickActionButtonX, quickActionButtonY, currentScreen
        )
    }
    val changelogContent: @Composable () -> Unit = { SettingsInfoPage(currentScreen, 4) }
    val helpContent: @Composable () -> Unit = { SettingsInfoPage(currentScreen, 0) }
    val aboutContent: @Composable () -> Unit = { SettingsInfoPage(currentScreen, 1) }
    val albumViewContent: @Composable () -> Unit = {
        AlbumViewScreen(
            albumManager, coroutineScope, context, imageDeleter, onRequestDeletePermission, albums, allImages,
            currentScreen, selectedAlbum, showHdrBadges, showMotionBadges, playMotionSound, motionSoundVolume,
            deckImages
        )
    }
    val imageViewerContent: @Composable () -> Unit = {
        ImageViewerScreen(
            context, selectedImage, currentScreen, showHdrBadges, showMotionBadges, playMotionSound,
            motionSoundVolume
        )
    }
    val systemAlbumContent: @Composable () -> Unit = {
        SystemAlbumScreen(context, systemAlbums, allImages, selectedAlbum, currentScreen)
    }

    // Onboarding, personalization and the disclaimer return before the screen host is built, so
    // neither the host nor the source deletion dialog is composed while they are shown.
    if (currentScreen.value == AppScreen.ONBOARDING) {
        // The first callback records completion and moves on to personalization. The second goes
        // straight to DECK without recording onboarding or the disclaimer, so both can show again
        // on the next cold start.
        OnboardingScreen(
            {
                preferences.setOnboardingCompleted(true)
                showOnboarding.value = false
                currentScreen.value = AppScreen.PERSONALIZATION
            },
            { currentScreen.value = AppScreen.DECK }
        )
        return
    }

    if (currentScreen.value == AppScreen.PERSONALIZATION) {
        // Both personalization callbacks do the same thing. They re-read these settings from
        // preferences because the in-memory states were loaded before personalization ran. Bumping
        // deckRefreshKey makes the deck rebuild with the new values.
        fun applyPersonalization() {
            showOnboarding.value = false
            cardStyle.value = preferences.getSortMode()
            topBarMode.value = preferences.getFilterMode()
            swipeStyle.value = preferences.getButtonStyle()
            // These defaults repeat the ones used when the states are first created, so a change
            // to one default must be made in both places.
            showHdrBadges.value = preferences.prefs.getBoolean("show_hdr_badges", true)
            showMotionBadges.value = preferences.prefs.getBoolean("show_motion_badges", true)
            quickActionEnabled.value = preferences.prefs.getBoolean("quick_action_enabled", false)
            deckRefreshKey.intValue++
            currentScreen.value = AppScreen.DECK
        }
        PersonalizationScreen(
            preferences,
            { applyPersonalization() },
            { applyPersonalization() }
        )
        return
    }

    if (currentScreen.value == AppScreen.DISCLAIMER) {
        DisclaimerScreen({
            preferences.setDisclaimerAccepted(true)
            showDisclaimer.value = false
            currentScreen.value = AppScreen.DECK
        })
        return
    }

    // Each screen is drawn as a base layer plus an optional overlay, indexed by AppScreen's declaration order
    val screenContents: Pair<@Composable () -> Unit, (@Composable () -> Unit)?> =
        when (currentScreen.value.ordinal) {
            // The mapping is keyed on ordinal numbers, not names, so adding, removing or
            // reordering AppScreen entries silently changes which base and overlay pair each
            // screen gets. Each pair names the layer drawn underneath and the one drawn on top of
            // it.
            0 -> deckContent to null
            1 -> deckContent to null
            2 -> deckContent to null
            3 -> deckContent to null
            4 -> deckContent to recycleBinContent
            5 -> deckContent to settingsContent
            6 -> settingsContent to changelogContent
            7 -> settingsContent to helpContent
            8 -> settingsContent to aboutContent
            9 -> deckContent to albumViewContent
            10 -> deckContent to imageViewerContent
            11 -> settingsContent to feedbackSettingsContent
            12 -> settingsContent to displaySettingsContent
            13 -> settingsContent to labSettingsContent
            14 -> settingsContent to deletionSettingsContent
            15 -> settingsContent to albumSettingsContent
            16 -> deckContent to systemAlbumContent
            17 -> settingsContent to licensesContent
            18 -> settingsContent to privacyContent
            else -> throw NoWhenBranchMatchedException()
        }
    val baseContent = screenContents.first
    val overlayContent = screenContents.second

    Box(modifier = Modifier.fillMaxSize()) {
        // The callback given here always returns to DECK, even when the base layer is the settings
        // screen.
        AnimatedScreenHost(
            currentScreen.value,
            { currentScreen.value = AppScreen.DECK },
            baseContent,
            overlayContent ?: {}
        )
        // Declared after the host inside the same Box, so the dialog draws above whichever screen
        // is showing.
        if (showSourceDeletionDialog.value) {
            SourceImageDeletionDialog(
                imageCount = pendingSourceImages.value.size,
                onConfirm = {
                    showSourceDeletionDialog.value = false
                    val images = pendingSourceImages.value
                    deleteSourceImages(coroutineScope, imageDeleter, onRequestDeletePermission, images) { deleted ->
                        if (deleted) {
                            // Images are dropped from the in-memory lists, and the manager's
                            // pending record is cleared, only after a successful delete. The local
                            // pending list is emptied either way, so a refused request leaves the
                            // manager's record untouched.
                            allImages.value = allImages.value - images.toSet()
                            deckImages.value = deckImages.value - images.toSet()
                            albumManager.clearPendingSourceImages(context)
                        }
                        pendingSourceImages.value = emptyList()
                    }
                },
                onDismiss = { showSourceDeletionDialog.value = false },
                isDarkTheme = DarkThemeLocal.current
            )
        }
    }
}

fun deleteSourceImages(
    scope: CoroutineScope,
    imageDeleter: ImageDeleter,
    onRequestDeletePermission: (IntentSender, (Boolean) -> Unit) -> Unit,
    images: List<ImageFile>,
    onComplete: (Boolean) -> Unit
) {
    // An empty list reports success at once without launching a coroutine, so callers clean up the
    // same way as after a real delete.
    if (images.isEmpty()) {
        onComplete(true)
        return
    }
    // onComplete runs inside the launched coroutine, after deleteImages returns, which may be
    // after a system permission prompt.
    scope.launch {
        val deleted = imageDeleter.deleteImages(images, onRequestDeletePermission)
        onComplete(deleted)
    }
}

fun refreshAlbumCovers(
    albums: State<List<Album>>,
    albumCoverProvider: AlbumCoverProvider,
    albumCovers: MutableState<List<AlbumCover>>
) {
    // One cover per album, in the same order as the albums list. The whole list is replaced, never
    // patched.
    albumCovers.value = albums.value.map { album -> albumCoverProvider.getCover(album) }
}

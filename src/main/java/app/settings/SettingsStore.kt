/*
 * Persists every app setting in three SharedPreferences files behind one process-wide instance.
 * Enum settings go through readEnum and writeEnum as constant names. The similar-photo cleanup
 * stores per-album entries named prefix plus album id, and saveGroups, markGroupsProcessed and the
 * counters read them back together. All writes use apply, which returns before the disk write
 * while later reads through this store already see the new value.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences

/**
 * Owner of the app's SharedPreferences: the main settings file, the two recommendation
 * time-decay files, and the similar-photo cleanup bookkeeping kept in the main file.
 *
 * Enum settings are stored by constant name; a stored name that no longer exists reads as the
 * enum's default.
 */
class SettingsStore(context: Context) {

    companion object {
        /**
         * Volatile, so a thread reading instance outside the lock sees a fully built store.
         */
        @Volatile
        private var instance: SettingsStore? = null

        /** The process-wide store, built on the application context. */
        @JvmStatic
        fun forContext(context: Context): SettingsStore {
            // Double-checked locking: the unlocked read serves every call after the first, and the
            // second check under the lock stops two racing threads from building two stores. Only
            // the first caller's context is used.
            return instance ?: synchronized(this) {
                instance ?: SettingsStore(context.applicationContext).also { instance = it }
            }
        }

        /** The store [forContext] made, or null before the first call; for code that has no Context. */
        @JvmStatic
        fun current(): SettingsStore? = instance

        /** Day choices for how long a manual album order stays locked ("smart_sort_lock_days", 1..30). */
        val SORT_VALIDITY_DAYS: List<Int> = listOf(1, 3, 7, 14, 30)

        /**
         * One day in milliseconds, 86,400,000. Because it is a Long, days * DAY_MS in clearDecayed
         * is a Long multiplication and cannot overflow Int.
         */
        private const val DAY_MS = 24 * 60 * 60 * 1000L
    }

    /**
     * The main settings file. Its name is derived from the package name, so any other code that
     * opens that name shares these entries.
     */
    @JvmField
    val prefs: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    /** The same file as [prefs]. */
    val sharedPreferences: SharedPreferences get() = prefs

    /** The same file as [prefs]. */
    val preferences: SharedPreferences get() = prefs

    /** Per image: "time_<id>" = when it was last shown (ms), "days_<id>" = how long it stays seen. */
    val timePrefs: SharedPreferences =
        context.getSharedPreferences("recommend_image_time", Context.MODE_PRIVATE)

    /** Per similar group: "time_<key>" and "days_<key>", as in [timePrefs]. */
    val groupTimePrefs: SharedPreferences =
        context.getSharedPreferences("recommend_group_time", Context.MODE_PRIVATE)

    /** Windows (days) drawn at random for a shown image; the first is used when none is stored. */
    val dayOptions: List<Int> = listOf(3, 5, 7)

    /** Windows (days) drawn at random for a shown group; the first is used when none is stored. */
    val groupDayOptions: List<Int> = listOf(3, 5, 7)

    /** Drops every group entry whose window has run out. */
    fun clearDecayed() {
        val now = System.currentTimeMillis()
        val editor = groupTimePrefs.edit()
        for ((key, value) in groupTimePrefs.all) {
            // Only time_ keys holding a Long drive expiry. A days_ entry is removed through its
            // matching time_ key.
            if (!key.startsWith("time_") || value !is Long) continue
            val id = key.removePrefix("time_")
            // A missing window falls back to 3 days, the first of groupDayOptions.
            val days = groupTimePrefs.getInt("days_$id", groupDayOptions.first())
            // Example: an entry shown at T with a 5-day window is removed once now reaches T +
            // 432,000,000 ms. Reaching the boundary exactly already counts as expired.
            if (now - value >= days * DAY_MS) {
                editor.remove(key).remove("days_$id")
            }
        }
        editor.apply()
    }

    // ==================== onboarding / disclaimer ====================

    fun hasAcceptedDisclaimer(): Boolean = prefs.getBoolean("has_acknowledged_disclaimer", false)

    fun setDisclaimerAccepted(accepted: Boolean) {
        prefs.edit().putBoolean("has_acknowledged_disclaimer", accepted).apply()
    }

    fun setOnboardingCompleted(completed: Boolean) {
        prefs.edit().putBoolean("has_completed_onboarding", completed).apply()
    }

    // ==================== enum settings ====================

    private inline fun <reified T : Enum<T>> readEnum(key: String, default: T): T {
        val name = prefs.getString(key, null) ?: return default
        // The match is exact and case-sensitive. A removed constant or a foreign value falls back
        // to the default instead of throwing, as valueOf would.
        return enumValues<T>().firstOrNull { it.name == name } ?: default
    }

    private fun writeEnum(key: String, value: Enum<*>) {
        prefs.edit().putString(key, value.name).apply()
    }

    /**
     * Keys do not follow type names: SortMode lives under top_bar_mode and FilterMode under
     * card_style. Changing a key loses saved choices.
     */
    fun getSortMode(): SortMode = readEnum("top_bar_mode", SortMode.INDEX)

    fun setSortMode(mode: SortMode) = writeEnum("top_bar_mode", mode)

    fun getFilterMode(): FilterMode = readEnum("card_style", FilterMode.FIXED)

    fun setFilterMode(mode: FilterMode) = writeEnum("card_style", mode)

    fun getButtonStyle(): ButtonStyle = readEnum("swipe_style", ButtonStyle.SHUFFLE)

    fun setButtonStyle(style: ButtonStyle) = writeEnum("swipe_style", style)

    fun getRecommendMode(): RecommendMode = readEnum("recommend_mode", RecommendMode.RANDOM_WALK)

    fun setRecommendMode(mode: RecommendMode) = writeEnum("recommend_mode", mode)

    fun getThemeMode(): ThemeMode = readEnum("theme_mode", ThemeMode.SYSTEM)

    fun setThemeMode(mode: ThemeMode) = writeEnum("theme_mode", mode)

    /**
     * Despite the generic names, this method writes show_hdr_badges and setSecondToggle writes
     * show_motion_badges.
     */
    fun setFirstToggle(enabled: Boolean) {
        prefs.edit().putBoolean("show_hdr_badges", enabled).apply()
    }

    fun setSecondToggle(enabled: Boolean) {
        prefs.edit().putBoolean("show_motion_badges", enabled).apply()
    }

    // ==================== similar-photo cleanup bookkeeping ====================

    /** The album the cleanup engine works on; null clears it. */
    fun setCurrentAlbumId(albumId: String?) {
        prefs.edit().putString("current_cleanup_album", albumId).apply()
    }

    /** The album (or month) of the last clean-up, which "继续上次清理" resumes. */
    fun getCurrentAlbumId(): String? = prefs.getString("current_cleanup_album", null)

    /** Marks the album as being analysed: its old analysis no longer counts as finished. */
    fun setCleanupProgress(albumId: String) {
        // Only the analyzed_ flag is reset. total_ and groups_ keep the previous result until
        // saveGroups replaces them.
        prefs.edit().putBoolean("analyzed_$albumId", false).apply()
    }

    /** Stores an analysis result: the group count and the group keys in order. */
    fun saveGroups(albumId: String, totalGroups: Int, keys: List<String>) {
        // All three entries go in one edit, so they are applied together. Keys must not contain
        // commas, because getGroupIds splits on commas.
        prefs.edit()
            .putInt("total_$albumId", totalGroups)
            .putString("groups_$albumId", keys.joinToString(","))
            .putBoolean("analyzed_$albumId", true)
            .apply()
    }

    /** Group keys in stored order; empty when the album was never analysed. */
    fun getGroupIds(albumId: String): List<String> {
        // Empty pieces are dropped, so a saved empty key list reads back as an empty list, not as
        // one blank key.
        return prefs.getString("groups_$albumId", null)?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()
    }

    /** -1 when the album was never analysed, 0 when it has nothing to clean. */
    fun getTotalGroupCount(albumId: String): Int = prefs.getInt("total_$albumId", -1)

    fun getProcessedGroupIds(albumId: String): Set<String> {
        return prefs.getStringSet("processed_$albumId", null)?.toSet() ?: emptySet()
    }

    fun getProcessedGroupCount(albumId: String): Int = getProcessedGroupIds(albumId).size

    /** Records groups the user has been through (a finished clean-up batch). */
    fun markGroupsProcessed(albumId: String, keys: Collection<String>) {
        // Reads the set, takes the union and writes it back. A key that is already present is not
        // counted twice.
        prefs.edit().putStringSet("processed_$albumId", getProcessedGroupIds(albumId) + keys).apply()
    }

    /** Groups still to clean; never negative, 0 for an album never analysed. */
    fun getPendingGroupCount(albumId: String): Int {
        // Example: total 10 with 4 processed gives 6. An album never analysed gives -1 - 0, which
        // is clamped to 0.
        return maxOf(getTotalGroupCount(albumId) - getProcessedGroupCount(albumId), 0)
    }

    fun markAlbumCompleted(albumId: String) {
        // The stored set is copied before adding, because the set getStringSet returns must not be
        // modified.
        val completed = prefs.getStringSet("completed_cleanup_albums", null)?.toMutableSet() ?: mutableSetOf()
        completed.add(albumId)
        prefs.edit().putStringSet("completed_cleanup_albums", completed).apply()
    }

    /** Group keys the user hid; a restored checkpoint skips them. */
    fun getHiddenIds(albumId: String): Set<String> {
        return prefs.getStringSet("hidden_groups_$albumId", null)?.toSet() ?: emptySet()
    }

    /**
     * Only the four checkpoint_ entries are removed. Hidden and processed groups and the analysis
     * result stay.
     */
    fun clearCheckpoint(albumId: String) {
        prefs.edit()
            .remove("checkpoint_groups_$albumId")
            .remove("checkpoint_groups_order_$albumId")
            .remove("checkpoint_index_$albumId")
            .remove("checkpoint_time_$albumId")
            .apply()
    }
}

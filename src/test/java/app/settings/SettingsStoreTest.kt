/*
 * Checks SettingsStore against the application's shared preferences. It covers enum settings
 * stored by name, per-album group counts, and pruning of timed group entries. Tests write raw
 * values through prefs or groupTimePrefs to reach states the setters would not produce.
 */
package app.settings

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own store.
     */
    private val store = SettingsStore(RuntimeEnvironment.getApplication())

    @Test
    fun storedEnumNameThatNoLongerExistsReadsAsDefault() {
        store.setSortMode(SortMode.DATE)
        assertEquals(SortMode.DATE, store.getSortMode())
        // A stored name with no matching constant reads as the default: INDEX here and SHUFFLE for
        // swipe_style.
        store.prefs.edit().putString("top_bar_mode", "TIMELINE").commit()
        assertEquals(SortMode.INDEX, store.getSortMode())

        store.setButtonStyle(ButtonStyle.DRAW)
        assertEquals(ButtonStyle.DRAW, store.getButtonStyle())
        store.prefs.edit().putString("swipe_style", "STACK").commit()
        assertEquals(ButtonStyle.SHUFFLE, store.getButtonStyle())
    }

    @Test
    fun cleanupCountsFollowSavedGroupsAndProcessedSet() {
        // -1 marks an album with no saved groups, while its pending count is 0.
        assertEquals(-1, store.getTotalGroupCount("a"))
        assertEquals(0, store.getPendingGroupCount("a"))

        store.saveGroups(albumId = "a", totalGroups = 3, keys = listOf("k3", "k1", "k2"))
        assertEquals(listOf("k3", "k1", "k2"), store.getGroupIds("a"))
        // Pending is total minus processed: 3 - 0 = 3, then 3 - 1 = 2 once k1 is in processed_a.
        // Ids keep their saved order.
        assertEquals(3, store.getPendingGroupCount("a"))

        store.prefs.edit().putStringSet("processed_a", setOf("k1")).commit()
        assertEquals(1, store.getProcessedGroupCount("a"))
        assertEquals(2, store.getPendingGroupCount("a"))

        // Saving no groups stores 0, unlike the -1 of album b, which never had any.
        store.saveGroups("a", 0, emptyList())
        assertEquals(0, store.getTotalGroupCount("a"))
        assertEquals(emptyList<String>(), store.getGroupIds("a"))
        assertEquals(0, store.getPendingGroupCount("a"))
        assertEquals(-1, store.getTotalGroupCount("b"))
    }

    @Test
    fun clearDecayedDropsOnlyGroupEntriesPastTheirWindow() {
        val day = 24 * 60 * 60 * 1000L
        val now = System.currentTimeMillis()
        // Entries with no days key are judged against this first option.
        val window = store.groupDayOptions.first()
        // old is 10 days into a 3-day window and goes; fresh is 1 day into 3 and stays. nodays is
        // one day past the default window and goes.
        store.groupTimePrefs.edit()
            .putLong("time_old", now - 10 * day).putInt("days_old", 3)
            .putLong("time_fresh", now - day).putInt("days_fresh", 3)
            .putLong("time_nodays", now - (window + 1) * day)
            .commit()

        store.clearDecayed()

        val left = store.groupTimePrefs.all.keys
        // Both keys of an expired entry are removed together.
        assertFalse("time_old" in left)
        assertFalse("days_old" in left)
        assertTrue("time_fresh" in left)
        assertTrue("days_fresh" in left)
        assertFalse("time_nodays" in left)
    }
}

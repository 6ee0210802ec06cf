/*
 * Makes photos from a dropped batch count as unseen again: both display keys of every id are
 * removed in one batched SharedPreferences edit.
 */
package app.actions

import app.album.RecommendationEngine

/**
 * Kind 3: hands back to [engine] the photos of a dropped batch that were never shown (their ids):
 * their display windows ("time_<id>", "days_<id>") go, so they count as unseen again.
 */
class PhotoSaveAction(private val engine: RecommendationEngine, private val kind: Int) : (List<Long>) -> Unit {
    override fun invoke(ids: List<Long>) {
        val editor = engine.prefs.timePrefs.edit()
        for (id in ids) {
            editor.remove("time_$id")
            editor.remove("days_$id")
        }
        // A single apply writes all removals in the background.
        editor.apply()
    }
}

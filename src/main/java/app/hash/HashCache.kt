/*
 * Stores per-image hashes in one private SharedPreferences file behind a process-wide singleton;
 * save writes a whole batch through a single editor. Readers such as SimilarGroupDetector read
 * prefs directly, so the key names and the MIN_VALUE marker form a shared format.
 */
package app.hash

import android.content.Context
import android.content.SharedPreferences
import app.album.CleanupFailed
import app.album.CleanupResult
import app.album.HashFound

/**
 * 图片哈希缓存（相似照片检测用）：按图片 id 存 "hash_<id>" 与 "status_<id>"。
 * A failed hash is stored as Long.MIN_VALUE with status 0, so it is not computed again.
 */
class HashCache private constructor(context: Context) {
    companion object {
        @Volatile
        private var instance: HashCache? = null

        fun getInstance(context: Context): HashCache =
            instance ?: synchronized(this) {
                // The application context is kept so the singleton does not hold an activity.
                instance ?: HashCache(context.applicationContext).also { instance = it }
            }

        fun get(context: Context): HashCache = getInstance(context)
    }

    val prefs: SharedPreferences = context.getSharedPreferences("image_hash_cache", Context.MODE_PRIVATE)

    fun save(results: Map<Long, CleanupResult>) {
        val editor = prefs.edit()
        for ((id, result) in results) {
            when (result) {
                is HashFound -> editor.putLong("hash_$id", result.hash).putInt("status_$id", 1)
                is CleanupFailed -> editor.putLong("hash_$id", Long.MIN_VALUE).putInt("status_$id", 0)
            }
        }
        // apply updates the in-memory values at once and writes to disk in the background, once
        // per batch.
        editor.apply()
    }
}

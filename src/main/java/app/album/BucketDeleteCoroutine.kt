/*
 * Deletes a top-level folder under external storage only when it exists and holds nothing but
 * dot-prefixed entries. run reports the outcome as a Boolean and catches exceptions instead of
 * throwing them.
 */
package app.album

import android.os.Environment
import android.util.Log
import java.io.File

/**
 * 删除文件夹协程：检查空 → 清理 .nomedia → 删除目录
 *
 * 如果桶目录非空，pre-condition 检查失败返回 false
 */
internal class BucketDeleteCoroutine(private val bucketName: String) {

    suspend fun run(): Boolean {
        val TAG = "SystemAlbumSyncManager"
        return try {
            val rootDir = Environment.getExternalStorageDirectory()
            val targetDir = File(rootDir, bucketName)

            // 1. Pre-condition 1: 目录必须存在
            if (!targetDir.exists()) {
                Log.w(TAG, "Bucket folder does not exist: $bucketName")
                return false
            }

            // 2. Pre-condition 2: 目录必须为空（忽略隐藏文件如 .nomedia）
            val allFiles = targetDir.listFiles() ?: emptyArray()
            // Only names starting with '.' are ignored, so any visible file or subfolder blocks
            // deletion.
            val nonHiddenFiles = allFiles.filter { !it.name.startsWith(".") }
            if (nonHiddenFiles.isNotEmpty()) {
                Log.w(TAG, "Cannot delete non-empty bucket: $bucketName (${nonHiddenFiles.size} files)")
                return false
            }

            // 3. 清理 .nomedia 等隐藏文件
            allFiles.forEach { it.delete() }

            // 4. 删除目录
            val deleted = targetDir.delete()
            if (!deleted) {
                Log.e(TAG, "Failed to delete bucket: $bucketName")
            }
            deleted
        } catch (e: Exception) {
            Log.e(TAG, "Error deleting bucket: $bucketName", e)
            false
        }
    }
}

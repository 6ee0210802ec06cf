/*
 * Holds the album state for the whole process: the album list rebuilt from MediaStore buckets,
 * per-album metadata stored as JSON in SharedPreferences, an in-memory queue of images waiting to
 * move into album folders, and the source URIs left behind when a move produced a copy. Metadata
 * edits reach disk through saveMap and the flows through notifyChanged, and persist saves again
 * and rescans. Every queued move goes through moveToAlbum, which always dequeues its record, and a
 * batch rescans only once, after at least one move succeeded.
 */
package app.album

import android.content.Context
import android.net.Uri
import android.util.Log
import app.settings.SettingsStore
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * 图集管理器（进程单例）
 *
 * 持有图集列表与图集 metadata（名称 → [AlbumMetadata]，存于 SettingsStore 的 SharedPreferences），
 * 归档队列（把图片移入图集文件夹，延后执行以便撤销），以及复制归档后留下的原图 URI。
 * 具体操作由 app.album 中的各个 helper 完成。
 */
class AlbumManager private constructor(val context: Context) {
    companion object {
        /**
         * Preferences key of the JSON object that maps album name to metadata.
         */
        private const val KEY_METADATA = "album_metadata"
        /**
         * Preferences key of the JSON object that maps album id to an array of source URI strings.
         */
        private const val KEY_SOURCE_URIS = "album_source_uris"

        @Volatile
        private var instance: AlbumManager? = null

        /**
         * Double-checked lazy singleton that keeps only the application context, whatever context
         * is passed in.
         */
        fun getInstance(context: Context): AlbumManager =
            instance ?: synchronized(this) {
                instance ?: AlbumManager(context.applicationContext).also { instance = it }
            }

        @JvmStatic
        fun albumsOf(manager: AlbumManager): Map<String, AlbumMetadata> = manager.getMetadataMap()

        @JvmStatic
        fun saveAlbumMap(manager: AlbumManager, map: Map<String, AlbumMetadata>) = manager.saveMap(map)

        @JvmStatic
        fun notifyChanged(manager: AlbumManager, map: Map<String, AlbumMetadata>) = manager.notifyChanged(map)
    }

    private val prefs = SettingsStore.forContext(context).prefs

    // ==================== 状态 ====================

    val albumsState = MutableStateFlow<List<Album>>(emptyList())
    val albums: StateFlow<List<Album>> = albumsState

    private val syncing = MutableStateFlow(false)
    val isSyncing: StateFlow<Boolean> = syncing

    /** Bumped on every metadata change; the album settings screen uses it as a refresh key. */
    private val metadataVersion = MutableStateFlow(0)
    val albumOrder: StateFlow<Int> = metadataVersion

    /** Number of images in all albums, updated on each refresh. */
    private val imageTotal = MutableStateFlow(0)
    val albumStats: StateFlow<Int> = imageTotal

    /** System buckets of the last scan. */
    private val bucketsState = MutableStateFlow<List<GroupSummary>>(emptyList())
    val buckets: StateFlow<List<GroupSummary>> = bucketsState

    /**
     * Read from preferences once, at construction; after that, readers see this flow and not
     * storage.
     */
    val metadataState = MutableStateFlow(readMetadata())
    /**
     * Both aliases return metadataState itself, so writing through either one changes the same
     * state.
     */
    val albumMetadataState: MutableStateFlow<Map<String, AlbumMetadata>> get() = metadataState
    val albumStore: MutableStateFlow<Map<String, AlbumMetadata>> get() = metadataState

    /** Album id → source URIs of images archived by copying; the originals may still exist. */
    private val imageUriMap = MutableStateFlow(readSourceUris())

    /**
     * Kept only in memory, so records still queued when the process ends are not restored. Every
     * access, including those in AlbumOperations, locks on the list itself.
     */
    val pendingArchiveQueue: MutableList<PendingArchive> = mutableListOf()

    // ==================== 协作对象 ====================

    val imageStore: CleanupRepository by lazy { ServiceProvider(this, 0).invoke() as CleanupRepository }
    /**
     * Helpers come from ServiceProvider by kind (0 store, 1 image repository, 2 weight calculator)
     * and are created on first use. This one is also exposed as a Lazy, so isInitialized can be
     * checked without creating it.
     */
    val imageRepositoryLazy: Lazy<ImageRepository> = lazy { ServiceProvider(this, 1).invoke() as ImageRepository }
    val imageRepository: ImageRepository by imageRepositoryLazy
    private val weightCalculatorLazy = lazy { ServiceProvider(this, 2).invoke() as AlbumWeightCalculator }

    fun weightCalculator(): AlbumWeightCalculator = weightCalculatorLazy.value

    fun getImageUriMap(): StateFlow<Map<String, List<String>>> = imageUriMap

    // ==================== metadata ====================

    fun getMetadataRepository(): MutableStateFlow<Map<String, AlbumMetadata>> = metadataState

    /**
     * Returns a snapshot of the in-memory map rather than a new read from storage; the next two
     * methods return the same.
     */
    fun getMetadataMap(): Map<String, AlbumMetadata> = metadataState.value

    fun loadAlbumMetadata(): Map<String, AlbumMetadata> = metadataState.value

    fun albumMap(): Map<String, AlbumMetadata> = metadataState.value

    /** Writes the map to storage; the in-memory state is set by the caller. */
    fun saveMap(map: Map<String, AlbumMetadata>) {
        // Writes one JSON object per album under its name. Nulls are written as JSON null so that
        // readMetadata's isNull checks restore them.
        val obj = JSONObject()
        for ((name, meta) in map) {
            obj.put(
                name,
                JSONObject()
                    .put("name", meta.name)
                    .put("mediaStoreBucketId", meta.mediaStoreBucketId ?: JSONObject.NULL)
                    .put("color", meta.color ?: JSONObject.NULL)
                    .put("textColor", meta.textColor ?: JSONObject.NULL)
                    .put("order", meta.order)
                    .put("createdAt", meta.createdAt)
                    .put("isHidden", meta.isHidden)
                    .put("isExcludedFromRecommend", meta.isExcludedFromRecommend)
                    .put("coverUri", meta.coverUri ?: JSONObject.NULL),
            )
        }
        // apply writes in the background and returns at once; the flows are not touched here.
        prefs.edit().putString(KEY_METADATA, obj.toString()).apply()
    }

    fun setMetadataMap(map: Map<String, AlbumMetadata>) = saveMap(map)

    fun storeAlbumMetadata(map: Map<String, AlbumMetadata>) = saveMap(map)

    /** Publishes a metadata change: state, refresh key, and the flags of the listed albums. */
    fun notifyChanged(map: Map<String, AlbumMetadata>) {
        // The map is set before the version is bumped, so anything keyed on albumOrder reads the
        // new map.
        metadataState.value = map
        // Only the hidden flag and the colours are copied onto listed albums; other fields, such
        // as order, show after the next refresh.
        albumsState.value = albumsState.value.map { album ->
            map[album.id]?.let { album.copy(isHidden = it.isHidden, color = it.color, textColor = it.textColor) } ?: album
        }
        metadataVersion.value++
    }

    fun publishAlbumMetadata(map: Map<String, AlbumMetadata>) = notifyChanged(map)

    /** Flushes the metadata to storage and rebuilds the album list from it. */
    suspend fun persist() {
        // Copied first, so edits made to the state during the save don't change what is written.
        val map = LinkedHashMap(metadataState.value)
        // Saved on IO through SaveAlbumMapCoroutine; the version bump and the rescan happen only
        // after it returns.
        withContext(Dispatchers.IO) { runSuspendBlock(SaveAlbumMapCoroutine(this@AlbumManager, map, null)) }
        metadataVersion.value++
        refresh()
    }

    private fun readMetadata(): Map<String, AlbumMetadata> {
        val json = prefs.getString(KEY_METADATA, null) ?: return emptyMap()
        return try {
            val obj = JSONObject(json)
            val result = LinkedHashMap<String, AlbumMetadata>()
            for (name in obj.keys()) {
                val m = obj.getJSONObject(name)
                // Missing optional keys get defaults: order 0, createdAt the current time, and
                // both flags false.
                result[name] = AlbumMetadata(
                    name = m.getString("name"),
                    mediaStoreBucketId = if (m.isNull("mediaStoreBucketId")) null else m.getLong("mediaStoreBucketId"),
                    color = if (m.isNull("color")) null else m.getLong("color"),
                    textColor = if (m.isNull("textColor")) null else m.getLong("textColor"),
                    order = m.optInt("order", 0),
                    createdAt = m.optLong("createdAt", System.currentTimeMillis()),
                    isHidden = m.optBoolean("isHidden", false),
                    isExcludedFromRecommend = m.optBoolean("isExcludedFromRecommend", false),
                    coverUri = if (m.isNull("coverUri")) null else m.getString("coverUri"),
                )
            }
            result
        } catch (e: Exception) {
            // One malformed entry makes the whole map come back empty; the stored string stays
            // until the next saveMap replaces it.
            Log.e("AlbumManager", "Error reading album metadata", e)
            emptyMap()
        }
    }

    /** Names of albums excluded from recommendations. */
    fun getExcludedAlbumIds(): Set<String> = metadataState.value.filterValues { it.isExcludedFromRecommend }.keys

    /**
     * Returns the same set as getExcludedAlbumIds: albums excluded from recommendations, not
     * albums marked isHidden.
     */
    fun hiddenBuckets(): Set<String> = getExcludedAlbumIds()

    suspend fun setAlbumExcluded(albumId: String, excluded: Boolean) {
        runSuspendBlock(SetAlbumExcludedCoroutine(this, albumId, null, excluded))
    }

    // ==================== 图集 ====================

    /** Rescans the system buckets and rebuilds the sorted album list. */
    suspend fun refresh() {
        // Set before the scan and cleared in finally, so it returns to false even when loading
        // throws.
        syncing.value = true
        try {
            // Buckets are read on IO; refreshAlbums then publishes them through onBucketsLoaded
            // and rebuilds the list.
            val groups = withContext(Dispatchers.IO) { loadGroups(imageRepository) }
            refreshAlbums(this, groups)
        } finally {
            syncing.value = false
        }
    }

    suspend fun reload() = refresh()

    suspend fun loadAlbums(infos: List<GroupSummary>? = null): List<Album> {
        // Null infos trigger a full rescan, while given infos rebuild the list without scanning.
        // Either way, the flow's new value is returned.
        if (infos == null) refresh() else refreshAlbums(this, infos)
        return albumsState.value
    }

    internal fun onBucketsLoaded(groups: List<GroupSummary>) {
        bucketsState.value = groups
        // Example: buckets with 3, 0 and 12 images make albumStats 15.
        imageTotal.value = groups.sumOf { it.imageCount }
    }

    suspend fun deleteAlbum(albumPath: String): Boolean = AlbumDeleter(this, albumPath).delete()

    // ==================== 归档队列 ====================

    fun queueArchive(imageId: Long, uri: String, albumId: String, albumName: String) {
        // Appends under the queue lock; nothing moves until a drain, processItems or a single
        // archive call.
        synchronized(pendingArchiveQueue) {
            pendingArchiveQueue.add(PendingArchive(imageId, uri, albumId, albumName))
        }
    }

    /** Files the image under the album; like every archive it waits in the queue so it can be undone. */
    suspend fun classifyImage(imageId: Long, uri: String, albumId: String, albumName: String) {
        queueArchive(imageId, uri, albumId, albumName)
    }

    /** Archives the whole queue, then rebuilds the album list once. */
    suspend fun drainArchiveQueue() {
        var moved = false
        // Each pass takes the head of the queue, and moveToAlbum removes it whether or not the
        // move worked. The loop therefore ends once the queue is empty, and records queued
        // meanwhile are drained as well.
        while (true) {
            val next = synchronized(pendingArchiveQueue) { pendingArchiveQueue.firstOrNull() } ?: break
            if (moveToAlbum(next)) moved = true
        }
        // One rescan covers the whole batch and is skipped when no move succeeded.
        if (moved) refresh()
    }

    /** Archives the queued records of [list]'s images, then rebuilds the album list once. */
    suspend fun processItems(list: List<ImageFile>) {
        val ids = list.map { it.id }.toSet()
        // Matching records are copied out under the lock; the moves run outside it because
        // moveToAlbum suspends.
        val records = synchronized(pendingArchiveQueue) { pendingArchiveQueue.filter { it.imageId in ids } }
        var moved = false
        for (record in records) if (moveToAlbum(record)) moved = true
        if (moved) refresh()
    }

    /** Moves the queued image into its album folder, takes it off the queue and refreshes the albums. */
    internal suspend fun archive(record: PendingArchive) {
        if (moveToAlbum(record)) refresh()
    }

    /** Moves the queued image into its album folder and takes it off the queue; false when the move failed. */
    private suspend fun moveToAlbum(record: PendingArchive): Boolean {
        val sourceUri = Uri.parse(record.uri)
        // The move runs on IO, and a null result means it failed.
        val movedUri = withContext(Dispatchers.IO) {
            runSuspendBlock(MoveImageToBucket(imageStore, sourceUri, null, record.albumName, null)) as Uri?
        }
        // Dequeued before the result is checked, so a failed record is dropped rather than
        // retried.
        synchronized(pendingArchiveQueue) { pendingArchiveQueue.remove(record) }
        if (movedUri == null) {
            Log.e("AlbumManager", "Failed to archive ${record.uri} into ${record.albumName}")
            return false
        }
        // A copy leaves a new row; the original is kept for the "delete originals" step.
        if (movedUri != sourceUri) {
            val map = imageUriMap.value
            // Appends the source URI to this album's list: album "Trips" holding [a] plus record b
            // becomes [a, b], and other albums keep their lists.
            setSourceUris(map + (record.albumId to ((map[record.albumId] ?: emptyList()) + record.uri)))
        }
        return true
    }

    /** Album id list in the new manual order. */
    suspend fun processImages(ids: List<String>) {
        // Position in ids becomes the order: ["B", "A"] gives B order 0 and A order 1. An id
        // without metadata gets a new entry named after it, and albums not in ids keep their old
        // order.
        val map = LinkedHashMap(metadataState.value)
        ids.forEachIndexed { index, id ->
            map[id] = (map[id] ?: AlbumMetadata(name = id)).copy(order = index)
        }
        // notifyChanged updates the flows at once; persist then saves and rescans.
        notifyChanged(map)
        persist()
    }

    // ==================== 原图 ====================

    /** Originals of copy-archived images that still exist. */
    suspend fun getPendingSourceImages(): List<ImageFile> {
        // ValidUriFilter keeps the recorded originals that still resolve, and these are then
        // matched against the full library by URI string.
        val valid = ValidUriFilter(this).filter().uris.map { it.toString() }.toSet()
        if (valid.isEmpty()) return emptyList()
        return imageRepository.queryAll().filter { it.uri.toString() in valid }
    }

    fun clearPendingSourceImages(context: Context) {
        // Only the record is cleared; no image file is deleted here.
        setSourceUris(emptyMap())
    }

    internal fun removeSourceUris(uris: Set<String>) {
        // Removes the URIs from every album and drops albums left with none: {A:[x,y], B:[x]}
        // without x becomes {A:[y]}.
        setSourceUris(imageUriMap.value.mapValues { (_, list) -> list.filter { it !in uris } }.filterValues { it.isNotEmpty() })
    }

    private fun setSourceUris(map: Map<String, List<String>>) {
        imageUriMap.value = map
        val obj = JSONObject()
        for ((albumId, uris) in map) obj.put(albumId, JSONArray(uris))
        prefs.edit().putString(KEY_SOURCE_URIS, obj.toString()).apply()
    }

    private fun readSourceUris(): Map<String, List<String>> {
        val json = prefs.getString(KEY_SOURCE_URIS, null) ?: return emptyMap()
        return try {
            val obj = JSONObject(json)
            // Each album id maps to its stored array of URI strings, and a parse error yields an
            // empty map.
            obj.keys().asSequence().associateWith { key ->
                val arr = obj.getJSONArray(key)
                List(arr.length()) { arr.getString(it) }
            }
        } catch (e: Exception) {
            emptyMap()
        }
    }

    /** Images not filed into one of the app's albums and not waiting in the archive queue. */
    fun filterUnsorted(images: List<ImageFile>): List<ImageFile> {
        // Metadata keys are album names and are compared with each image's bucket display name;
        // queued ids are snapshotted under the lock.
        val albumNames = metadataState.value.keys
        val queued = synchronized(pendingArchiveQueue) { pendingArchiveQueue.map { it.imageId }.toSet() }
        return images.filter { it.bucketDisplayName !in albumNames && it.id !in queued }
    }
}

/** Runs one of the Java suspend blocks (a SuspendLambda implementing Function2) and returns its result. */
@Suppress("UNCHECKED_CAST")
internal suspend fun runSuspendBlock(block: Any): Any? = coroutineScope {
    (block as suspend CoroutineScope.() -> Any?).invoke(this)
}

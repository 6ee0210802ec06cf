/*
 * Prefetches images around a current list position into the shared loader's caches. Each preload
 * call with a new center cancels the previous job, waits a fixed 100 ms, then enqueues requests
 * under a mutex. It requests only indices within preloadRadius of the center that are not yet
 * recorded, then forgets indices more than twice the radius away. preloadImage derives a reference
 * size with a 720 px long side and keys both caches as card_ plus the file id. Setting cancelled
 * stops the loop and any further image requests; the delay parameter is ignored.
 */
package app.preload

import android.content.Context
import android.util.Log
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.drameza.v3.data.model.ImageFile
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 预加载管理器
 * 目标：围绕当前索引按 radius 预取邻近图片。
 */
class PreloadManager(
    context: Context,
    private val preloadRadius: Int
) {
    private val appContext = context
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val imageLoader = ImageLoaderProvider.getImageLoader(context)
    /**
     * Holds list indices, not file ids, whose requests have already been enqueued.
     */
    private val loadedIds = ConcurrentHashMap.newKeySet<Int>()
    private val mutex = Mutex()
    // 最近一次请求的中心索引
    @Volatile private var lastIndex: Int = -1
    /**
     * Checked before the loop, on every index and in preloadImage; nothing here ever resets it.
     */
    @JvmField val cancelled = AtomicBoolean(false)
    private val debounceMillis = 100L
    @JvmField var preloadJob: Job? = null
    
    /**
     * 触发一次预取：
     * 参数：images 全量数据、center 当前索引、delay 未使用。
     * 注意：实际延迟由内部固定的 100ms 防抖决定。
     */
    fun preload(
        images: List<ImageFile>,
        center: Int,
        delay: Long
    ) {
        // A repeat of the same center returns at once, even if a different list is passed.
        if (center == lastIndex) return
        lastIndex = center
        // During rapid scrolling only the last center held for 100 ms actually gets preloaded.
        preloadJob?.cancel()
        preloadJob = scope.launch {
            delay(debounceMillis)
            if (cancelled.get()) return@launch
            mutex.withLock {
                val startIndex = (center - preloadRadius).coerceAtLeast(0)
                // E.g. center 1, radius 3 and 5 images give 0..4; an empty list gives an endIndex
                // of -1, so the loop does nothing.
                val endIndex = (center + preloadRadius).coerceAtMost(images.lastIndex)
                for (idx in startIndex..endIndex) {
                    if (cancelled.get()) break
                    if (loadedIds.contains(idx)) continue
                    val file = images.getOrNull(idx) ?: continue
                    preloadImage(file)
                    // The index is recorded once enqueued, whether or not the asynchronous load
                    // later succeeds.
                    loadedIds.add(idx)
                }
                // E.g. center 10 with radius 3 keeps 4..16, so index 2 is dropped and will be
                // requested again if the center returns near it.
                val keepRange = (center - preloadRadius * 2)..(center + preloadRadius * 2)
                val toRemove = loadedIds.filter { it !in keepRange }
                loadedIds.removeAll(toRemove.toSet())
            }
        }
    }
    /**
     * 预取单张图片：
     * - 使用稳定缓存键 card_{id}
     * - 不使用硬件位图
     * - 失败只记录日志
     */
    private fun preloadImage(file: ImageFile) {
        if (cancelled.get()) return
        try {
            val stableCardKey = "card_${file.id}"
            
            // 基于原始尺寸，按“较长边 = 720px”缩放到参考尺寸用于预取，短边至少 270px
            val targetSize = if (!file.hasDimensionInfo) {
                // 无尺寸信息时使用默认 3:4 竖图参考尺寸
                Size(540, 720)
            } else {
                val ar = file.aspectRatio
                val shortSide = when {
                    // Portrait at ratio 0.5 gives 360, so 360x720; landscape at ratio 4 gives 180,
                    // raised to 270, so 720x270.
                    ar < 1f -> (720 * ar).toInt()
                    else -> (720 / ar).toInt()
                }.let { if (ar < 1f) it.coerceAtLeast(270) else it.coerceAtLeast(270) }
                when {
                    ar < 1f -> Size(shortSide, 720)   // 竖图：宽 = 短边，高 = 长边
                    else -> Size(720, shortSide)      // 横图：宽 = 长边，高 = 短边
                }
            }
            
            val request = ImageRequest.Builder(appContext)
                .data(file.uri)
                .size(targetSize)
                .memoryCacheKey(stableCardKey)
                .diskCacheKey(stableCardKey)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .allowHardware(false)
                .build()
            
            // 异步入队预加载
            imageLoader.enqueue(request)
        } catch (e: Exception) {
            // Only errors from building or enqueuing the request land here; failures of the load
            // itself happen later and are not caught here.
            Log.w("PreloadingManager", "预加载失败: ${file.displayName}", e)
        }
    }
}

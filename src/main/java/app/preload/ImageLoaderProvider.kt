/*
 * Builds one process-wide Coil ImageLoader on first use and returns that same instance afterwards.
 * getImageLoader uses double-checked locking over a volatile field, so createImageLoader runs at
 * most once. createImageLoader sizes the memory cache from the device's memory figures and places
 * a capped disk cache under the app cache directory. It also routes dispatching, fetching and
 * decoding through one shared fixed thread pool.
 */
package app.preload

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.CachePolicy
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * 全局单例 ImageLoader 提供器
 * 作用：统一管理图片加载器实例，集中配置缓存、策略与调度器等。
 * 注意：这里的调度器由 dispatcher / fetcher / decoder 共用。
 */
internal object ImageLoaderProvider {
    
    @Volatile
    private var imageLoader: ImageLoader? = null
    
    // 集中共享调度器（三个调度器共用同一实例）
    private val dispatcher by lazy {
        // The pool size is the CPU count clamped to 2..4, so 8 cores give 4 threads and 1 core
        // gives 2.
        Executors.newFixedThreadPool(
            Runtime.getRuntime().availableProcessors().coerceIn(2, 4)
        ).asCoroutineDispatcher()
    }
    
    // 创建 ImageLoader
    private fun createImageLoader(context: Context): ImageLoader {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val memoryClass = activityManager.memoryClass
        val totalMemoryBytes = memoryClass * 1024L * 1024L
        val availableMemory = memoryInfo.availMem
        // Takes a quarter of the smaller of the device's currently available memory and the
        // per-app memory class; e.g. a memoryClass of 256 gives 256 MiB, and with 2 GiB available
        // the target is 64 MiB.
        val targetSize = (minOf(availableMemory, totalMemoryBytes) * 0.25).toLong()
        // Clamped to 32..256 MiB, so the toInt() conversion below cannot overflow.
        val memoryCacheSize = targetSize.coerceIn(32 * 1024 * 1024L, 256 * 1024 * 1024L)
        
        return ImageLoader.Builder(context)
            // 统一共享的调度器
            .dispatcher(dispatcher)
            .fetcherDispatcher(dispatcher)
            .decoderDispatcher(dispatcher)
            // 内存缓存：按设备内存占比动态计算，范围 [32MB, 256MB]
            .memoryCache {
                MemoryCache.Builder(context)
                    .maxSizeBytes(memoryCacheSize.toInt())
                    .build()
            }
            // 磁盘缓存：统一目录与上限
            .diskCache {
                // Disk entries live in cacheDir/tabula/cdn, capped at 1 GiB.
                DiskCache.Builder()
                    .directory(File(context.cacheDir, "tabula/cdn"))
                    .maxSizeBytes(1024L * 1024 * 1024) // 1GB
                    .build()
            }
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .allowRgb565(true)
            .allowHardware(true)
            .crossfade(80)
            .respectCacheHeaders(false)
            .components {
                add(ImageDecoderDecoder.Factory())
            }
            .build()
    }
    
    /**
     * 获取或创建全局 ImageLoader（双重检查锁保证线程安全）
     */
    fun getImageLoader(context: Context): ImageLoader {
        val existing = imageLoader
        if (existing != null) return existing
        
        return synchronized(this) {
            val doubleCheck = imageLoader
            if (doubleCheck != null) doubleCheck else {
                // The loader outlives its callers, so only the application context is handed to
                // the builder and caches.
                val newLoader = createImageLoader(context.applicationContext)
                imageLoader = newLoader
                newLoader
            }
        }
    }
}

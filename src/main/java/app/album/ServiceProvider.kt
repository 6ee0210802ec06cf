/*
 * Function object that returns a service chosen by index. Index 0 gives the shared
 * CleanupRepository, index 1 gives a new ImageRepository on every call, and any other index gives
 * the shared AlbumWeightCalculator. The shared ones are created lazily with double-checked locking
 * on their companion and the application context.
 */
package app.album

class ServiceProvider(
    val locator: AlbumManager,
    val index: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val ctx = locator.context
                CleanupRepository.instance ?: synchronized(CleanupRepository) {
                    CleanupRepository.instance ?: CleanupRepository(ctx.applicationContext).also {
                        CleanupRepository.instance = it
                    }
                }
            }

            1 -> ImageRepository(locator.context)

            else -> {
                val ctx = locator.context
                AlbumWeightCalculator.instance ?: synchronized(AlbumWeightCalculator) {
                    AlbumWeightCalculator.instance ?: AlbumWeightCalculator(ctx.applicationContext).also {
                        AlbumWeightCalculator.instance = it
                    }
                }
            }
        }
    }
}

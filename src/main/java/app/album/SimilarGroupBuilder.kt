/*
 * Groups photos that look like near-duplicates taken close together in time. Images are sorted by
 * modification time, and every pair at most ten minutes apart is scored on time gap, dimensions or
 * aspect ratio, file size and shared bucket; pairs reaching 25 points become candidates. Only
 * candidate images are hashed, concurrently, through computeImageHash. Candidate pairs are then
 * replayed through a union-find whose merges depend on the same score, Hamming distance,
 * component-size caps and two SimilarGroupDetector.c checks. Each current root keeps a MergeInfo,
 * and every component of two or more images becomes a SimilarGroup, largest first.
 */
package app.album

import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.max

/**
 * Indices into the sorted list; an entry is kept in infos only while its index is a union-find
 * root.
 */
private class MergeInfo(val earliest: Int, val latest: Int, val representative: Int)

/** Similar groups among [images]; see [buildSimilarGroups]. */
internal class SimilarGroupBuilder(
    private val images: List<ImageFile>,
    private val session: SimilarGroupDetector,
) {
    suspend fun build(): List<SimilarGroup> = buildSimilarGroups(images, session)
}

suspend fun buildSimilarGroups(
    files: List<ImageFile>,
    scorer: SimilarGroupDetector
): List<SimilarGroup> {
    // A single image cannot form a pair, so nothing is hashed or grouped.
    if (files.size < 2) return emptyList()

    // Ascending order is what makes the break in the inner loop correct: once one later image is
    // over the limit, all after it are too.
    val sorted = files.sortedBy { it.dateModified }
    val maxTimeDiffMs = 10 * 60 * 1000L
    val candidatePairs = mutableListOf<Pair<Int, Int>>()
    val allCandidateIndices = mutableSetOf<Int>()

    for (i in sorted.indices) {
        for (j in i + 1 until sorted.size) {
            if (sorted[j].dateModified - sorted[i].dateModified > maxTimeDiffMs) break
            val img1 = sorted[i]
            val img2 = sorted[j]
            var score = 0f

            // Whole seconds by integer division, so a gap of 4 999 ms counts as 4 s and earns 25
            // points.
            val timeDiff = abs(img1.dateModified - img2.dateModified) / 1000
            score += when {
                timeDiff < 5 -> 25f
                timeDiff < 30 -> 22f
                timeDiff < 60 -> 18f
                timeDiff < 180 -> 14f
                timeDiff < 300 -> 10f
                timeDiff < 600 -> 5f
                else -> 0f
            }

            // Equal dimensions give 20 points; otherwise only a close aspect ratio earns points,
            // 12 or 6.
            if (img1.actualWidth == img2.actualWidth && img1.actualHeight == img2.actualHeight) {
                score += 20f
            } else {
                val diff = abs(img1.aspectRatio - img2.aspectRatio)
                score += when { diff < 0.02f -> 12f; diff < 0.10f -> 6f; else -> 0f }
            }

            // Relative to img1's size, with max(…, 1) guarding against a zero size. Example: 1 000
            // and 1 080 bytes give 80 / 1000 = 0.08, worth 8 points.
            val sizeDiffRatio = abs(img1.size - img2.size).toFloat() / max(img1.size, 1).toFloat()
            score += when {
                sizeDiffRatio < 0.05f -> 10f
                sizeDiffRatio < 0.10f -> 8f
                sizeDiffRatio < 0.20f -> 5f
                sizeDiffRatio < 0.30f -> 2f
                else -> 0f
            }

            if (img1.bucketDisplayName != null && img1.bucketDisplayName == img2.bucketDisplayName) {
                score += 5f
            }

            // Example: a 40 s gap alone gives 18, below the bar; with equal dimensions (20) the
            // pair reaches 38 and is kept.
            if (score >= 25f) {
                candidatePairs.add(i to j)
                allCandidateIndices.add(i)
                allCandidateIndices.add(j)
            }
        }
    }

    if (candidatePairs.isEmpty()) return emptyList()

    // Hashes are only computed for images that appear in at least one candidate pair
    val candidateFiles = allCandidateIndices.map { sorted[it] }
    // One async per candidate image; computeImageHash reuses a cached hash when there is one and
    // turns a decode failure into CleanupFailed instead of throwing.
    val hashDeferreds = withContext(Dispatchers.IO) {
        coroutineScope {
            candidateFiles.map { img ->
                async { computeImageHash(img, scorer) }
            }.awaitAll()
        }
    }
    // Images whose hash failed are left out, so later lookups for them return null.
    val hashes = hashDeferreds.mapNotNull { (id, result) ->
        if (result is HashFound) id to result.hash else null
    }.associate { it.first to it.second }

    fun mergeInfo(idx: Int): MergeInfo =
        MergeInfo(idx, idx, idx)

    // Average Hamming distance from the image at idx to the other candidates
    fun avgHashDistance(idx: Int, candidates: List<Int>): Double {
        // A missing hash scores Int.MAX_VALUE, so such an image is picked as representative only
        // if no candidate has a usable distance.
        val hash1 = hashes[sorted[idx].id] ?: return Int.MAX_VALUE.toDouble()
        val dists = candidates.mapNotNull { j ->
            if (j == idx) null
            else hashes[sorted[j].id]?.let { hash2 ->
                (hash1 xor hash2).countOneBits()
            }
        }
        return if (dists.isEmpty()) Int.MAX_VALUE.toDouble() else dists.average()
    }

    // Union-find over the sorted images, with group size and per-group merge info
    val parents = IntArray(sorted.size) { it }
    val ranks = IntArray(sorted.size)
    val sizes = IntArray(sorted.size) { 1 }
    val infos = mutableMapOf<Int, MergeInfo>()
    for (i in sorted.indices) { infos[i] = mergeInfo(i) }

    // First pass finds the root; the second points every node on the path straight at it, so later
    // finds are shorter.
    fun find(x: Int): Int {
        var root = x
        while (parents[root] != root) root = parents[root]
        var curr = x
        while (parents[curr] != root) {
            val next = parents[curr]
            parents[curr] = root
            curr = next
        }
        return root
    }

    // Scans every image with find, so each call costs a full pass over the list.
    val members: (Int) -> List<Int> = { found ->
        val found2 = find(found)
        sorted.indices.filter { find(it) == found2 }
    }

    for ((i, j) in candidatePairs) {
        val img1 = sorted[i]
        val img2 = sorted[j]
        val hash1 = hashes[img1.id]
        val hash2 = hashes[img2.id]
        val aspectDiff = abs(img1.aspectRatio - img2.aspectRatio)
        // Null when either image has no hash; this selects the stricter no-hash rule below.
        val currentHashDist = if (hash1 != null && hash2 != null) {
            (hash1 xor hash2).countOneBits()
        } else null

        // Rebuilds the same score as the first pass, since candidate pairs store only indices.
        val timeDiff = abs(img1.dateModified - img2.dateModified) / 1000
        var score = 0f
        score += when {
            timeDiff < 5 -> 25f
            timeDiff < 30 -> 22f
            timeDiff < 60 -> 18f
            timeDiff < 180 -> 14f
            timeDiff < 300 -> 10f
            timeDiff < 600 -> 5f
            else -> 0f
        }
        if (img1.actualWidth == img2.actualWidth && img1.actualHeight == img2.actualHeight) {
            score += 20f
        } else {
            score += when { aspectDiff < 0.02f -> 12f; aspectDiff < 0.10f -> 6f; else -> 0f }
        }
        val sizeDiffRatio = abs(img1.size - img2.size).toFloat() / max(img1.size, 1).toFloat()
        score += when {
            sizeDiffRatio < 0.05f -> 10f
            sizeDiffRatio < 0.10f -> 8f
            sizeDiffRatio < 0.20f -> 5f
            sizeDiffRatio < 0.30f -> 2f
            else -> 0f
        }
        if (img1.bucketDisplayName != null && img1.bucketDisplayName == img2.bucketDisplayName) {
            score += 5f
        }

        if (find(i) == find(j)) continue
        val size1 = sizes[find(i)]
        val size2 = sizes[find(j)]
        val mergedSize = size1 + size2

        // Without hashes only near-identical shots qualify; closer hashes need a lower score
        val tentativeMerge = when {
            // Example: distance 8 merges at score 30, distance 12 needs 45, and any distance above
            // 14 never merges.
            currentHashDist == null -> {
                timeDiff <= 180 &&
                    img1.actualWidth == img2.actualWidth && img1.actualHeight == img2.actualHeight &&
                    score >= 55f
            }
            currentHashDist <= 6 -> score >= 15f
            currentHashDist <= 10 -> score >= 30f
            currentHashDist <= 14 -> score >= 45f
            else -> false
        }
        if (!tentativeMerge) continue

        // Components up to 30 images merge freely; beyond that the pair needs distance ≤ 10 and
        // score ≥ 40.
        val mergeApproved = when {
            mergedSize <= 30 -> true
            currentHashDist != null && currentHashDist <= 10 && score >= 40f -> true
            else -> false
        }
        if (!mergeApproved) continue

        // Above 45 images, only a distance of at most 6 allows growth.
        val mergeApprovedLarge = if (mergedSize <= 45) true
            else (currentHashDist != null && currentHashDist <= 6)
        if (!mergeApprovedLarge) continue

        val membersI = members(i)
        val membersJ = members(j)
        // `and` does not short-circuit, so both calls always run; the merge goes ahead only when
        // both return true.
        val fullCompatible = SimilarGroupDetector.c(scorer, j, membersI, sorted, hashes) and
                SimilarGroupDetector.c(scorer, i, membersJ, sorted, hashes)
        if (!fullCompatible) continue

        // Roots are looked up again after members(), which compresses paths through find; a total
        // above 50 images is refused outright.
        val groupI = find(i)
        val groupJ = find(j)
        if (groupI == groupJ) continue
        val totalSize = sizes[groupI] + sizes[groupJ]
        if (totalSize > 50) continue

        // Union by rank: the lower-ranked root is attached under the higher one.
        if (ranks[groupI] < ranks[groupJ]) {
            parents[groupI] = groupJ
            if (ranks[groupI] == ranks[groupJ]) ranks[groupJ]++
            sizes[groupJ] = totalSize
            val infoI = infos[groupI]
            val infoJ = infos[groupJ]
            if (infoI != null && infoJ != null) {
                val candidates = listOf(
                    infoI.earliest, infoI.latest, infoI.representative,
                    infoJ.earliest, infoJ.latest, infoJ.representative
                ).distinct()
                // Merged info is chosen only from the six tracked indices, not all members. The
                // representative is the candidate with the smallest average Hamming distance to
                // the other candidates.
                val earliest = candidates.minBy { sorted[it].dateModified }
                val latest = candidates.maxBy { sorted[it].dateModified }
                val representative = if (candidates.size > 1) {
                    candidates.minBy { avgHashDistance(it, candidates) }
                } else candidates.first()
                infos[groupJ] = MergeInfo(earliest, latest, representative)
            }
            // groupI is no longer a root, so its info is dropped.
            infos.remove(groupI)
        } else {
            // Reached on equal ranks or when groupI ranks higher; on a tie groupI's rank grows by
            // one.
            parents[groupJ] = groupI
            if (ranks[groupJ] == ranks[groupI]) ranks[groupI]++
            sizes[groupI] = totalSize
            val infoI = infos[groupI]
            val infoJ = infos[groupJ]
            if (infoI != null && infoJ != null) {
                val candidates = listOf(
                    infoI.earliest, infoI.latest, infoI.representative,
                    infoJ.earliest, infoJ.latest, infoJ.representative
                ).distinct()
                val earliest = candidates.minBy { sorted[it].dateModified }
                val latest = candidates.maxBy { sorted[it].dateModified }
                val representative = if (candidates.size > 1) {
                    candidates.minBy { avgHashDistance(it, candidates) }
                } else candidates.first()
                infos[groupI] = MergeInfo(earliest, latest, representative)
            }
            infos.remove(groupJ)
        }
    }

    // Collects every image under its final root, keeping sorted order within each list.
    val groups = mutableMapOf<Int, MutableList<ImageFile>>()
    for (i in sorted.indices) {
        groups.getOrPut(find(i)) { mutableListOf() }.add(sorted[i])
    }

    // Singletons are dropped; each group lists its images oldest first, and groups are ordered by
    // image count, largest first.
    return groups.values.mapNotNull { items ->
        if (items.size < 2) return@mapNotNull null
        val sorted2 = items.sortedBy { it.dateModified }
        SimilarGroup(
            images = sorted2,
            startTime = items.minOf { it.dateModified },
            endTime = items.maxOf { it.dateModified }
        )
    }.sortedByDescending { it.images.size }
}

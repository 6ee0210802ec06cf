/*
 * Handles one extra-field record of a ZIP entry, given its tag and data size, reading from the
 * source at that record's data. Results go back through Ref holders that the caller also holds, so
 * values read here survive after the call. Only the Zip64 and NTFS tags are handled; other tags
 * are ignored by this handler.
 */
package zip

import okio.BufferedSource
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Value a 32-bit header field holds when its real value is stored in the Zip64 record.
 */
private const val ZIP_UINT32_MAX = 0xFFFFFFFFL

internal class Zip64ExtraParser(
    private val zip64Seen: Ref.BooleanRef,
    private val minExtraLength: Long,
    private val uncompressedSize: Ref.LongRef,
    private val source: BufferedSource,
    private val compressedSize: Ref.LongRef,
    private val localHeaderOffset: Ref.LongRef,
    private val lastModified: Ref.ObjectRef<Long?>,
    private val lastAccess: Ref.ObjectRef<Long?>,
    private val creationTime: Ref.ObjectRef<Long?>,
) : (Int, Long) -> Unit {
    override fun invoke(tag: Int, size: Long) {
        when (tag) {
            0x0001 -> {
                // zip64Seen is shared across calls for the same entry, so a second Zip64 record is
                // rejected, and the declared size must reach minExtraLength before anything is
                // read.
                if (zip64Seen.element) throw IOException("bad zip: zip64 extra repeated")
                zip64Seen.element = true
                if (size < minExtraLength) throw IOException("bad zip: zip64 extra too short")
                // Each 8-byte little-endian value is read only when its 32-bit header field held
                // the marker, in the order uncompressed size, compressed size, then local header
                // offset.
                uncompressedSize.element =
                    if (uncompressedSize.element == ZIP_UINT32_MAX) source.readLongLe() else uncompressedSize.element
                compressedSize.element =
                    if (compressedSize.element == ZIP_UINT32_MAX) source.readLongLe() else 0L
                localHeaderOffset.element =
                    if (localHeaderOffset.element == ZIP_UINT32_MAX) source.readLongLe() else 0L
            }

            // NTFS record: 4 reserved bytes are skipped, then the attribute bytes go to
            // NtfsExtraReader with an NtfsTimesReader built over the three timestamp refs.
            0x000A -> {
                if (size < 4) throw IOException("bad zip: NTFS extra too short")
                source.skip(4)
                // A declared size of 36 leaves 32 attribute bytes; the size check above keeps this
                // from going negative.
                val attributeBytes = (size - 4).toInt()
                NtfsExtraReader.readExtra(
                    source,
                    attributeBytes,
                    NtfsTimesReader(lastModified, source, lastAccess, creationTime),
                )
            }

            else -> Unit
        }
    }
}

package net.jalvovia;

import net.core.ContentType;
import net.core.ResponseBodyBase;
import net.io.CancelHandler;
import net.io.ZipByteSource;
import kotlin.ResultKt;

import java.util.regex.Pattern;

/**
 * Length, media type and source are fixed at construction; contentType parses the stored string
 * again on every call rather than caching it.
 */
public final class MediaResponseBody extends ResponseBodyBase {
    public final long contentLength;
    public final String mediaType;
    public final ZipByteSource source;

    public MediaResponseBody(String mediaType, long contentLength, ZipByteSource source) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final ContentType contentType() {
        String mediaType = this.mediaType;
        // A null media type skips parsing; like an unparseable one, it yields null, so callers
        // must handle a missing type.
        if (mediaType != null) {
            Pattern typePattern = ContentType.typePattern;
            try {
                return ResultKt.parse(mediaType);
            } catch (IllegalArgumentException e) {
                // Unparseable media type: report no content type
                return null;
            }
        }
        return null;
    }

    @Override
    public final CancelHandler source() {
        return this.source;
    }
}

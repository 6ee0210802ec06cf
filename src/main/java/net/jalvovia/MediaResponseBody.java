/*
 * ResponseBody built from a media type string, a length and a buffered source. It returns them as
 * given, except that the media type is parsed into a MediaType on every contentType call.
 */
package net.jalvovia;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;


public final class MediaResponseBody extends ResponseBody {
    public final long contentLength;
    public final String mediaType;
    public final BufferedSource source;

    public MediaResponseBody(String mediaType, long contentLength, BufferedSource source) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        // Returned as given; OkHttp reads -1 as an unknown length.
        return this.contentLength;
    }

    @Override
    public final MediaType contentType() {
        String mediaType = this.mediaType;
        // A null string yields null without parsing.
        if (mediaType != null) {
            try {
                return MediaType.get(mediaType);
            } catch (IllegalArgumentException e) {
                // Unparseable media type: report no content type
                return null;
            }
        }
        return null;
    }

    @Override
    public final BufferedSource source() {
        return this.source;
    }
}

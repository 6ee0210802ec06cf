/*
 * Gives each thread its own lazily created value, so threads do not share one SimpleDateFormat,
 * which must not be used by two threads at once.
 */
package net.jalvovia;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

import okhttp3.internal.Util;

/** Per-thread value: kind 0 gives an HTTP date format, any other kind a Random. */
public final class ThreadLocalFormatOrRandom extends ThreadLocal {
    public final int $kind;

    public ThreadLocalFormatOrRandom(int kind) {
        super();
        this.$kind = kind;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        switch (this.$kind) {
            case 0:
                // Locale.US keeps English day and month names, and the UTC zone makes the literal
                // GMT suffix true.
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Non-lenient parsing rejects out-of-range fields such as day 32 instead of
                // rolling them over.
                sdf.setLenient(false);
                sdf.setTimeZone(Util.UTC);
                return sdf;
            default:
                return new Random();
        }
    }
}

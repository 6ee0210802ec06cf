/*
 * Runs one HTTP call on the current thread and reports the result to an okhttp3 Callback. The
 * thread is named "OkHttp " plus d.c.a.f() for the run and gets its old name back afterwards, even
 * if the call throws. d.e.h() is called before d.g() produces the Response, and d.b.b.d(this) runs
 * once d.g() and the callbacks finish or fail.
 */
package W0;

import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class f_2 implements Runnable {
    public final i_2 d;
    public final okhttp3.Callback b;
    public volatile AtomicInteger c;

    public f_2(i_2 d, okhttp3.Callback b) {
        this.d = d;
        this.b = b;
        this.c = new AtomicInteger(0);
    }

    @Override // java.lang.Runnable
    public final void run() {
        String threadName = "OkHttp ".concat(this.d.c.a.f());
        Thread currentThread = Thread.currentThread();
        String oldName = currentThread.getName();
        currentThread.setName(threadName);
        try {
            this.d.e.h();
            boolean signalledCallback = false;
            try {
                Response response = this.d.g();
                // Set before onResponse, so an IOException thrown by the callback itself is logged
                // instead of being passed to onFailure as well.
                signalledCallback = true;
                this.b.onResponse(this.d, response);
            } catch (IOException e) {
                if (signalledCallback) {
                    okhttp3.internal.platform.Platform.Companion.get().log("Callback failure for " + i_2.a(this.d), 4, e);
                } else {
                    this.b.onFailure(this.d, e);
                }
            } catch (Throwable t) {
                // Any other throwable calls d.e() first, reaches onFailure as a wrapping
                // IOException only if no callback ran, and is then rethrown.
                this.d.e();
                if (!signalledCallback) {
                    IOException canceledException = new IOException("canceled due to " + t);
                    kotlin.ExceptionsKt.addSuppressed(canceledException, t);
                    this.b.onFailure(this.d, canceledException);
                }
                throw t;
            } finally {
                this.d.b.b.d(this);
            }
        } finally {
            currentThread.setName(oldName);
        }
    }
}

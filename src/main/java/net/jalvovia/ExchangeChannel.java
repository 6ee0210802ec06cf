/*
 * Declares eight operations over OkHttp types, taking Request or Response values and returning a
 * Source, a Response.Builder, a long or a RealConnection.
 */
package net.jalvovia;

import okhttp3.internal.connection.RealConnection;
import okhttp3.Response;
import okhttp3.Request;
import okio.Source;

public interface ExchangeChannel {
    void cancel();

    Source execute(Response request);

    void enqueue(Request responseCallback);

    void prepare();

    Response.Builder body(boolean followSslRedirects);

    void reset();

    long size(Response request);

    RealConnection responseBody();
}

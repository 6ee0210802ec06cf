package net.jalvovia;

import app.net.call.CallConnection;
import net.core.AlbumSection;
import net.core.CheckedItemLambda;
import net.core.DeleteImagesAction;
import net.io.ReadSource;

/**
 * Every member is abstract; implementers must supply all eight operations, since nothing here has
 * a default.
 */
public interface ExchangeChannel {
    void cancel();

    ReadSource execute(DeleteImagesAction request);

    void enqueue(CheckedItemLambda responseCallback);

    void prepare();

    AlbumSection body(boolean followSslRedirects);

    void reset();

    long size(DeleteImagesAction request);

    CallConnection responseBody();
}

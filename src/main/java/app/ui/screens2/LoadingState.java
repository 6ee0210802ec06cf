/*
 * DownloadResult with no data, exposed through one shared static instance.
 */
package app.ui.screens2;

import app.state.DownloadResult;

public final class LoadingState extends DownloadResult {
    public static final LoadingState instance = new LoadingState();
}

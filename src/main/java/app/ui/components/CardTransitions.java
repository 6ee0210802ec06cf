package app.ui.components;

import download.DownloadResult;

public final class CardTransitions extends DownloadResult {
    /**
     * Shared instance; the class adds no state or members to DownloadResult.
     */
    public static final CardTransitions INSTANCE = new CardTransitions();
}

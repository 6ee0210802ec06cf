/*
 * Exposes one shared instance, INSTANCE, of this DownloadResult subclass, which adds no members.
 */
package app.ui.components;

import app.state.DownloadResult;

public final class CardTransitions extends DownloadResult {
    public static final CardTransitions INSTANCE = new CardTransitions();
}

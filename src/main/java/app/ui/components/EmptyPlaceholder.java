/*
 * Stateless DownloadResult singleton, reached only through INSTANCE.
 */
package app.ui.components;

public final class EmptyPlaceholder extends app.state.DownloadResult {
    public static final EmptyPlaceholder INSTANCE = new EmptyPlaceholder();
}

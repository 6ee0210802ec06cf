/*
 * DownloadResult singleton with no state; use INSTANCE.
 */
package app.ui.components;

public final class EmptySingleton extends app.state.DownloadResult {
    public static final EmptySingleton INSTANCE = new EmptySingleton();
}

/*
 * Serves as the empty abstract base of update statuses such as UpToDateStatus.
 */
package app.ui.screens2;

public abstract class UpdateStatus {
}

/*
 * Shared singleton subclass of ContentBase with no state of its own.
 */
package app.ui.screens2;

public final class DefaultContent extends ContentBase {
    public static final DefaultContent instance = new DefaultContent();
}

package app.ui.components;

/**
 * Holds no state, so the single INSTANCE can be shared.
 */
public final class EmptyPlaceholder extends y0.a {
    public static final EmptyPlaceholder INSTANCE = new EmptyPlaceholder();
}

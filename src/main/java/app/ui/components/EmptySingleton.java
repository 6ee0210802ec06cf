package app.ui.components;

public final class EmptySingleton extends y0.a {
    public static final EmptySingleton INSTANCE = new EmptySingleton();
}

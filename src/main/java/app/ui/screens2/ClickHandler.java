package app.ui.screens2;

/**
 * Boolean callback that ignores its value and runs onClick.
 */
public final class ClickHandler implements w0.c_2 {
    public final int kind;
    public final w0.a onClick;

    public ClickHandler(final int kind, final w0.a onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object value) {
        final int i = kind;
        ((Boolean) value).booleanValue();
        switch (i) {
            case 0 -> {
                onClick.invoke();
                return j0.n_2.a;
            }
            default -> {
                onClick.invoke();
                return j0.n_2.a;
            }
        }
    }
}

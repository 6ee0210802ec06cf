/*
 * Boolean callback that ignores the value it receives and invokes onClick. kind 0 and every other
 * kind take identical paths, so each call runs onClick once and returns Unit. A non-Boolean
 * argument fails the unboxing cast.
 */
package app.ui.screens2;

public final class ClickHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 onClick;

    public ClickHandler(final int kind, final kotlin.jvm.functions.Function0 onClick) {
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
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                onClick.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

/*
 * Adapts a stored no-argument action into a Function0 that always returns Unit, whatever the
 * wrapped action returns, so callers get one uniform handler type. The constructor's variant is
 * kept but never changes what happens: values 0 through 7 and the default all run identical
 * branches.
 */
package app.ui.components;

/**
 * Each invoke runs the wrapped action exactly once and returns kotlin.Unit.INSTANCE.
 */
public final class NestedActionWrapper implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 $originalUnsort;

    /**
     * No null check is made; a null action is stored and fails with NullPointerException on the
     * first invoke.
     */
    public NestedActionWrapper(int variant, kotlin.jvm.functions.Function0 originalUnsort) {
        this.variant = variant;
        this.$originalUnsort = originalUnsort;
    }

    @Override
    public final Object invoke() {
        // Every variant simply forwards to the wrapped action.
        switch (this.variant) {
            case 0:
                this.$originalUnsort.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.$originalUnsort.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                this.$originalUnsort.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                this.$originalUnsort.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                this.$originalUnsort.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                this.$originalUnsort.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                this.$originalUnsort.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                this.$originalUnsort.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.$originalUnsort.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}

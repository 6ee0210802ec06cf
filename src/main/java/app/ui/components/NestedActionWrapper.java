package app.ui.components;

/**
 * Each invoke runs the wrapped action exactly once and returns j0.n_2.a.
 */
public final class NestedActionWrapper implements w0.a {
    public final int variant;
    public final w0.a $originalUnsort;

    /**
     * The variant does not affect behavior. Any value, including ones above 7, reaches the same
     * forwarding call.
     */
    public NestedActionWrapper(int variant, w0.a originalUnsort) {
        this.variant = variant;
        this.$originalUnsort = originalUnsort;
    }

    @Override
    public final Object invoke() {
        // Every variant simply forwards to the wrapped action.
        switch (this.variant) {
            case 0:
                this.$originalUnsort.invoke();
                return j0.n_2.a;
            case 1:
                this.$originalUnsort.invoke();
                return j0.n_2.a;
            case 2:
                this.$originalUnsort.invoke();
                return j0.n_2.a;
            case 3:
                this.$originalUnsort.invoke();
                return j0.n_2.a;
            case 4:
                this.$originalUnsort.invoke();
                return j0.n_2.a;
            case 5:
                this.$originalUnsort.invoke();
                return j0.n_2.a;
            case 6:
                this.$originalUnsort.invoke();
                return j0.n_2.a;
            case 7:
                this.$originalUnsort.invoke();
                return j0.n_2.a;
            default:
                this.$originalUnsort.invoke();
                return j0.n_2.a;
        }
    }
}

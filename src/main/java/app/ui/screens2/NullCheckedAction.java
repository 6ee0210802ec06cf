package app.ui.screens2;

/**
 * Coroutine job that runs action only when text is null.
 */
public final class NullCheckedAction extends p0.i_2 implements w0.e_2 {
    public final String text;
    public final w0.a action;

    public NullCheckedAction(String text, w0.a action, n0.c_2 completion) {
        super(2, completion);
        this.text = text;
        this.action = action;
    }

    @Override
    public final n0.c_2 create(Object value, n0.c_2 completion) {
        return new NullCheckedAction(this.text, this.action, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NullCheckedAction) create((F0.D_2) scope, (n0.c_2) completion)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o0.a coroutineSingletons = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s(result);
        // Non-null text, including an empty string, makes this job a no-op.
        if (this.text == null) {
            this.action.invoke();
        }
        return j0.n_2.a;
    }
}

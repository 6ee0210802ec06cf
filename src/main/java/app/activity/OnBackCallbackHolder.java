package app.activity;

/**
 * Holds one callback set after construction. It is null until then.
 */
public final class OnBackCallbackHolder
{
    public E.d_2 callback;

    public OnBackCallbackHolder(){
        super();
    }
}

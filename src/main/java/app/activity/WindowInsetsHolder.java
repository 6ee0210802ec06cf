package app.activity;

/**
 * Has no fields or methods beyond its constructor.
 */
public final class WindowInsetsHolder
{
    public WindowInsetsHolder(w0.c_2 function1)
    {
        super();
    }
}

/*
 * Final class constructed from a Kotlin one-argument function.
 */
package app.activity;

public final class WindowInsetsHolder
{
    public WindowInsetsHolder(kotlin.jvm.functions.Function1 function1)
    {
        super();
    }
}

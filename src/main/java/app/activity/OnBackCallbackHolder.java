/*
 * Mutable holder with one public field for a view-model store.
 */
package app.activity;

public final class OnBackCallbackHolder
{
    public androidx.lifecycle.ViewModelStore callback;

    public OnBackCallbackHolder(){
        super();
    }
}

/*
 * LifecycleOwner that also returns an AlbumActionRef from getOnBackPressedDispatcher.
 */
package app.activity;

import androidx.lifecycle.LifecycleOwner;

public interface OnBackPressedOwner extends LifecycleOwner
{
    AlbumActionRef getOnBackPressedDispatcher();
}

/*
 * Holds a static composition local whose default value comes from ComposeDefaultsSupplier(3) when
 * no provider sets one.
 */
package app.ui.components;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.ui.ComposeDefaultsSupplier;

public abstract class CompositionLocals
{
  public static final ProvidableCompositionLocal LocalContentPadding = CompositionLocalKt.staticCompositionLocalOf(new ComposeDefaultsSupplier(3));

}

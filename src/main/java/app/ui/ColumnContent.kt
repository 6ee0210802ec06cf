/*
 * Composable content drawn into a scope its caller supplies; being contravariant in S, content
 * written for a wider scope type also fits a narrower one.
 */
package app.ui

import androidx.compose.runtime.Composable

/** A piece of a screen drawn inside a layout scope (a lazy list item, a column, an animated section). */
interface ColumnContent<in S> {
    @Composable
    fun invoke(scope: S)
}

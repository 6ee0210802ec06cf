/*
 * Serves as a DisposableEffect body: each invocation builds a BitmapLoadDisposable over the same
 * four shared states, tagged 0 or 1 according to kind.
 */
package app.ui.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class DisposableEffectFactory(
    private val bitmap: MutableState<Any?>,
    private val uri: MutableState<Any?>,
    private val request: MutableState<Any?>,
    private val disposable: MutableState<Any?>,
    private val kind: Int
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Only kind 0 yields tag 0; every other kind, negatives included, maps to tag 1.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = when (kind) {
        0 -> BitmapLoadDisposable(bitmap, uri, request, disposable, 0)
        else -> BitmapLoadDisposable(bitmap, uri, request, disposable, 1)
    }
}

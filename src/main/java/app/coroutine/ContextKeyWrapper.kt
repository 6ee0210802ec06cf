package app.coroutine

import kotlin.coroutines.CoroutineContext

/**
 * Usable as a key for any Element type. Only baseKey is unwrapped; topLevelKey is stored exactly
 * as given.
 */
class ContextKeyWrapper(
    baseKey: CoroutineContext.Key<*>,
    val topLevelKey: Function1<*, *>
) : CoroutineContext.Key<CoroutineContext.Element> {
    // A wrapper around another wrapper points straight at the key that one wraps.
    val baseKey: CoroutineContext.Key<*> = if (baseKey is ContextKeyWrapper) baseKey.baseKey else baseKey
}

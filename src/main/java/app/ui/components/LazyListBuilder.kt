/*
 * Fills a LazyListScope with one item per element of an album list. Each item gets a key, a
 * content type and content built by LazyAlbumItems from the stored colours, padding, context and
 * callback. One mode holds a plain List, and the other holds a State whose List value is read only
 * when the builder runs. The two public constructors choose the mode through their item type, and
 * a private constructor keeps the mode flag.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.album.AlbumCleanupInfo
import app.util.KeyCounter

/**
 * The cast of extras to Map<String?, AlbumCleanupInfo?> is not checked at run time, so entries of
 * the wrong type fail only later, when they are read.
 */
@Suppress("UNCHECKED_CAST")
class LazyListBuilder private constructor(
    private val mode: Int,
    private val items: Any,
    private val label: String,
    private val extras: Map<*, *>,
    private val subtitle: String,
    private val padding: Float,
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val accentColor: Long,
    private val enabled: Boolean,
    private val context: Context,
    private val callback: Function1<Any?, Unit>
) : Function1<LazyListScope, Unit> {
    
    /**
     * Mode 1: items is a State, and its value must be a List when invoke runs. Here label comes
     * before extras.
     */
    constructor(
        items: State<*>,
        label: String,
        extras: Map<*, *>,
        subtitle: String,
        padding: Float,
        primaryColor: Long,
        secondaryColor: Long,
        accentColor: Long,
        enabled: Boolean,
        context: Context,
        callback: Function1<Any?, Unit>
    ) : this(
        mode = 1, 
        items = items, 
        label = label, 
        extras = extras, 
        subtitle = subtitle, 
        padding = padding, 
        primaryColor = primaryColor, 
        secondaryColor = secondaryColor, 
        accentColor = accentColor, 
        enabled = enabled, 
        context = context, 
        callback = callback
    )

    /**
     * Mode 0: items is a fixed List. Extras comes before label, the reverse of the other
     * constructor, so callers passing arguments by position must follow this order.
     */
    constructor(
        items: List<*>,
        extras: Map<*, *>,
        label: String,
        subtitle: String,
        padding: Float,
        primaryColor: Long,
        secondaryColor: Long,
        accentColor: Long,
        enabled: Boolean,
        context: Context,
        callback: Function1<Any?, Unit>
    ) : this(
        mode = 0, 
        items = items, 
        label = label, 
        extras = extras, 
        subtitle = subtitle, 
        padding = padding, 
        primaryColor = primaryColor, 
        secondaryColor = secondaryColor, 
        accentColor = accentColor, 
        enabled = enabled, 
        context = context, 
        callback = callback
    )

    /**
     * Builds the item count, key and content-type providers for the chosen mode, then adds them
     * through a single items call.
     */
    override fun invoke(scope: LazyListScope) {
        when (this.mode) {
            0 -> {
                val listItems = this.items as List<*>
                scope.items(
                    listItems.size,
                    IndexedKey(KeyCounter(10), listItems, 0),
                    IndexedContentType(listItems, 0),
                    { index -> val itemScope = this
                        this@LazyListBuilder.run {
                        // The arguments follow this mode's constructor order, with extras before
                        // label.
                        LazyAlbumItems(
                            listItems, 
                            this.extras as Map<String?, AlbumCleanupInfo?>, 
                            this.label, 
                            this.subtitle, 
                            this.padding, 
                            this.primaryColor, 
                            this.secondaryColor, 
                            this.accentColor, 
                            this.enabled, 
                            this.context, 
                            this.callback
                        ) }(itemScope, index)
                    }
                )
            }
            else -> {
                // The State is read each time invoke runs, so every build sees the current list. A
                // value that is not a List throws ClassCastException.
                val listItems = (this.items as State<*>).value as List<*>
                scope.items(
                    listItems.size,
                    IndexedKey(KeyCounter(9), listItems, 1),
                    IndexedContentType(listItems, 1),
                    { index -> val itemScope = this
                        this@LazyListBuilder.run {
                        // In this mode, label comes before extras.
                        LazyAlbumItems(
                            listItems, 
                            this.label, 
                            this.extras as Map<String?, AlbumCleanupInfo?>, 
                            this.subtitle, 
                            this.padding, 
                            this.primaryColor, 
                            this.secondaryColor, 
                            this.accentColor, 
                            this.enabled, 
                            this.context, 
                            this.callback
                        ) }(itemScope, index)
                    }
                )
            }
        }
    }
}

package app.ui.components

import com.drameza.v3.data.model.ImageFile

/** One photo opened on its own in the viewer, with the bounds of the tile it opens from. */
data class MenuItem(val item: ImageFile, val bounds: SourceRect)

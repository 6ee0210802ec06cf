/*
 * Mutable box for layout coordinates; the field stays null until assigned.
 */
package app.ui.screens2;

import androidx.compose.ui.layout.LayoutCoordinates;

/** Holder for LayoutCoordinates. */
public final class CoordinatesHolder {
    public LayoutCoordinates coordinates;
}

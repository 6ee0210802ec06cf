/*
 * Mutable box for one LayoutCoordinates reference, null until assigned.
 */
package app.ui.screens2;

import androidx.compose.ui.layout.LayoutCoordinates;

public final class LayoutCoordinatesHolder {
    public LayoutCoordinates coordinates;
}

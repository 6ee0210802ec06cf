/*
 * Holds one ComposableLambda singleton made by composableLambdaInstance with a fixed key, tracked
 * false and a ComposableLambdas block.
 */
package app.ui.screens2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.ComposableLambdas;

public abstract class ThumbnailComposables {
    public static final ComposableLambda thumbnailContent1 = ComposableLambdaKt.composableLambdaInstance(-205867308, false,
            new ComposableLambdas(24));
}

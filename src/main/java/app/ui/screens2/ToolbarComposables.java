/*
 * Single static ComposableLambda built once at class initialisation from a fixed key, tracked
 * false and a ComposableLambdas block.
 */
package app.ui.screens2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.ComposableLambdas;

public abstract class ToolbarComposables {
    public static final ComposableLambda toolbarContent1 = ComposableLambdaKt.composableLambdaInstance(1622668709, false,
            new ComposableLambdas(28));
}

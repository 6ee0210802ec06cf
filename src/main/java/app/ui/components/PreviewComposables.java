/*
 * Holds one composable lambda, created when the class loads with a fixed key and untracked, that
 * wraps ComposableLambdas(2).
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.ComposableLambdas;

public abstract class PreviewComposables {

    public static final ComposableLambda previewContent = ComposableLambdaKt.composableLambdaInstance(-1655060314, false, new ComposableLambdas(2));

}

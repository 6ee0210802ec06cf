/*
 * Holds two ComposableLambda singletons built by composableLambdaInstance with fixed keys, tracked
 * set to false and ComposableLambdas blocks. Both are created on first class initialisation.
 */
package app.ui.screens2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.ComposableLambdas;

public abstract class DialogComposables {
    public static final ComposableLambda dialogContent1 = ComposableLambdaKt.composableLambdaInstance(2105182885, false,
            new ComposableLambdas(20));
    public static final ComposableLambda dialogContent2 = ComposableLambdaKt.composableLambdaInstance(-2105981016, false,
            new ComposableLambdas(21));
}

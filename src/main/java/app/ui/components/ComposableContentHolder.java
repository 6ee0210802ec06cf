/*
 * Keeps one composable lambda, built once at class load around a ComposableLambdas instance made
 * with 3, for callers to share.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.ComposableLambdas;

public abstract class ComposableContentHolder {

    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1456094345, false, new ComposableLambdas(3));
}

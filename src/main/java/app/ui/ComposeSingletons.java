/*
 * Holds three composable lambdas as static fields, built once when the class loads, each wrapping
 * a different lambda body under its own fixed group key with tracking turned off.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.coroutine.MultiLambda;

public abstract class ComposeSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-867813615, false, new MultiLambda(8));
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1129938715, false, new ComposableLambdas(0));
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(583720737, false, new ComposableLambdas(1));
}

/*
 * Holds two ComposableLambda singletons made by composableLambdaInstance with fixed keys, tracked
 * false and ComposableLambdas blocks. Both are created on first class initialisation.
 */
package app.ui.screens2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.ComposableLambdas;

public abstract class ListComposables {
    public static final ComposableLambda listContent1 = ComposableLambdaKt.composableLambdaInstance(1431720024, false,
            new ComposableLambdas(22));
    public static final ComposableLambda listContent2 = ComposableLambdaKt.composableLambdaInstance(-1948975189, false,
            new ComposableLambdas(23));
}

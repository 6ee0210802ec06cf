/*
 * Holds three ComposableLambda singletons, each made by composableLambdaInstance with its own
 * fixed key, the tracked flag false and a ComposableLambdas or MultiLambda block. All three are
 * created together when the class first initialises.
 */
package app.ui.screens2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.coroutine.MultiLambda;
import app.ui.ComposableLambdas;

public abstract class DetailComposables {
    public static final ComposableLambda detailContent1 = ComposableLambdaKt.composableLambdaInstance(665128887, false,
            new ComposableLambdas(18));
    public static final ComposableLambda detailContent2 = ComposableLambdaKt.composableLambdaInstance(1132577810, false,
            new MultiLambda(16));
    public static final ComposableLambda detailContent3 = ComposableLambdaKt.composableLambdaInstance(-1984142019, false,
            new ComposableLambdas(19));
}

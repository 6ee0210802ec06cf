/*
 * Holds seven ComposableLambda singletons, each made by composableLambdaInstance with its own
 * fixed key and tracked set to false. The first wraps a ComposableLambdas block and the other six
 * wrap MultiLambda blocks.
 */
package app.ui.screens2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.coroutine.MultiLambda;
import app.ui.ComposableLambdas;

public abstract class OverlayComposables {
    /**
     * All seven are built together, in declaration order, the first time the class is initialised.
     * The class is abstract with only static members, so it serves only as a holder for them.
     */
    public static final ComposableLambda overlayContent1 = ComposableLambdaKt.composableLambdaInstance(1848375225, false,
            new ComposableLambdas(25));
    public static final ComposableLambda overlayContent2 = ComposableLambdaKt.composableLambdaInstance(-1605919701, false,
            new MultiLambda(17));
    public static final ComposableLambda overlayContent3 = ComposableLambdaKt.composableLambdaInstance(-358133342, false,
            new MultiLambda(18));
    public static final ComposableLambda overlayContent4 = ComposableLambdaKt.composableLambdaInstance(687651749, false,
            new MultiLambda(19));
    public static final ComposableLambda overlayContent5 = ComposableLambdaKt.composableLambdaInstance(929617948, false,
            new MultiLambda(20));
    public static final ComposableLambda overlayContent6 = ComposableLambdaKt.composableLambdaInstance(-1003282158, false,
            new MultiLambda(21));
    public static final ComposableLambda overlayContent7 = ComposableLambdaKt.composableLambdaInstance(1897525065, false,
            new MultiLambda(22));
}

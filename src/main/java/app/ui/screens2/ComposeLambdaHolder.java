/*
 * Holds six shared composable lambdas as static fields. Each is created once, when the class
 * initializes, through ComposableLambdaKt.composableLambdaInstance. Each gets a fixed key,
 * tracking turned off, and a ComposableLambdas instance built with an index from 6 to 11.
 */
package app.ui.screens2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.ComposableLambdas;

public abstract class ComposeLambdaHolder {
    /**
     * The first argument is the group key, which must stay distinct for each lambda. The false
     * argument turns off change tracking for the instance.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1393409228, false, new ComposableLambdas(6));
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1080192561, false, new ComposableLambdas(7));
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-989917076, false, new ComposableLambdas(8));
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1110606982, false, new ComposableLambdas(9));
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-188985362, false, new ComposableLambdas(10));
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(611946352, false, new ComposableLambdas(11));
}

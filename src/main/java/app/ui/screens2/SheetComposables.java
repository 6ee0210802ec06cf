/*
 * Holds three ComposableLambda singletons made by composableLambdaInstance with fixed keys and
 * tracked set to false. The first and third wrap ComposableLambdas blocks and the second a
 * MultiLambda block; all are built on first class initialisation.
 */
package app.ui.screens2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.coroutine.MultiLambda;
import app.ui.ComposableLambdas;

public abstract class SheetComposables {
    public static final ComposableLambda sheetContent1 = ComposableLambdaKt.composableLambdaInstance(555022877, false,
            new ComposableLambdas(26));
    public static final ComposableLambda sheetContent2 = ComposableLambdaKt.composableLambdaInstance(149157388, false,
            new MultiLambda(23));
    public static final ComposableLambda sheetContent3 = ComposableLambdaKt.composableLambdaInstance(-1716569856, false,
            new ComposableLambdas(27));
}

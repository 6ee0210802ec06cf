/*
 * Holds ten ComposableLambda singletons, each made by composableLambdaInstance with its own fixed
 * key and tracked set to false. Fields 1 to 3 and 10 wrap MultiLambda blocks built with 12 to 15,
 * and fields 4 to 9 wrap ComposableLambdas blocks built with 12 to 17.
 */
package app.ui.screens2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.coroutine.MultiLambda;
import app.ui.ComposableLambdas;

public abstract class PreviewComposables {
    /**
     * All ten are created together in declaration order on first class initialisation, so touching
     * any one field builds every block. The abstract class has only these static members.
     */
    public static final ComposableLambda previewContent1 = ComposableLambdaKt.composableLambdaInstance(843114478, false,
            new MultiLambda(12));
    public static final ComposableLambda previewContent2 = ComposableLambdaKt.composableLambdaInstance(-195809492, false,
            new MultiLambda(13));
    public static final ComposableLambda previewContent3 = ComposableLambdaKt.composableLambdaInstance(2092690607, false,
            new MultiLambda(14));
    public static final ComposableLambda previewContent4 = ComposableLambdaKt.composableLambdaInstance(-280209796, false,
            new ComposableLambdas(12));
    public static final ComposableLambda previewContent5 = ComposableLambdaKt.composableLambdaInstance(-2110914502, false,
            new ComposableLambdas(13));
    public static final ComposableLambda previewContent6 = ComposableLambdaKt.composableLambdaInstance(-783979404, false,
            new ComposableLambdas(14));
    public static final ComposableLambda previewContent7 = ComposableLambdaKt.composableLambdaInstance(845389490, false,
            new ComposableLambdas(15));
    public static final ComposableLambda previewContent8 = ComposableLambdaKt.composableLambdaInstance(-149680395, false,
            new ComposableLambdas(16));
    public static final ComposableLambda previewContent9 = ComposableLambdaKt.composableLambdaInstance(1479688499, false,
            new ComposableLambdas(17));
    /**
     * The last field continues the MultiLambda sequence after previewContent3 with argument 15.
     */
    public static final ComposableLambda previewContent10 = ComposableLambdaKt.composableLambdaInstance(1941058921, false,
            new MultiLambda(15));
}

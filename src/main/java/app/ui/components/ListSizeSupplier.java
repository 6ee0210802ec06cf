/*
 * Wraps one list as a no-argument function that, by variant, returns either the list itself or its
 * size boxed as an Integer. The size is read anew at each call, and a null list throws.
 */
package app.ui.components;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListSizeSupplier implements Function0 {
    public final int variant;
    public final List list;

    public ListSizeSupplier(List list, int variant) {
        this.variant = variant;
        this.list = list;
    }

    // Variant 1 yields the list itself, the others its size
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return list.size();
            case 1:
                return list;
            default:
                return list.size();
        }
    }
}

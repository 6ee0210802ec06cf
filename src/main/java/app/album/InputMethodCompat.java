/*
 * Static pass-throughs to two platform input-method calls, so callers reach them through one
 * class.
 */
package app.album;

import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public abstract class InputMethodCompat {
    /**
     * Adds one visible line's rectangle to the builder, in left, top, right, bottom order.
     */
    public static void addLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static void acceptStylusDelegation(InputMethodManager imm, View view) {
        imm.acceptStylusHandwritingDelegation(view);
    }
}

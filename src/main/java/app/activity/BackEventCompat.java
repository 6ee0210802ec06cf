/*
 * Immutable copy of a platform BackEvent's touch position, progress and swipe edge, each read once
 * through the converter singleton at construction.
 */
package app.activity;

import android.window.BackEvent;

public final class BackEventCompat
{
    public final float progress;
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    public BackEventCompat(BackEvent backEvent)
    {
        super();
        // All four values are copied in the constructor, so later reads never go back to the
        // BackEvent.
        final BackEventConverter instance = BackEventConverter.INSTANCE;
        final float touchX = instance.touchX(backEvent);
        final float touchY = instance.touchY(backEvent);
        final float progress = instance.progress(backEvent);
        final int swipeEdge = instance.swipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("BackEventCompat{touchX=");
        sb.append(touchX);
        sb.append(", touchY=");
        sb.append(touchY);
        sb.append(", progress=");
        sb.append(progress);
        sb.append(", swipeEdge=");
        // Yields text such as BackEventCompat{touchX=10.0, touchY=20.0, progress=0.5,
        // swipeEdge=0}.
        return sb.append(swipeEdge).append('}').toString();
    }
}

/*
 * An immutable value holding a rectangle's position, size and corner radius, with equality,
 * hashing and a text form all built over the same five fields.
 */
package app.ui.components;

/**
 * Position, size and corner radius of a source rectangle.
 */
public final class SourceRect {
    public final float x;
    public final float y;
    public final float width;
    public final float height;
    public final float cornerRadius;

    public SourceRect() {
        // The no-argument form gives an empty rectangle at the origin with corner radius 16.
        this(0f, 0f, 0f, 0f, 16f);
    }

    public SourceRect(float x, float y, float width, float height, float cornerRadius) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SourceRect)) return false;
        SourceRect r = (SourceRect) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==. This
        // keeps equals consistent with the Float.hashCode values used below.
        return Float.compare(x, r.x) == 0
                && Float.compare(y, r.y) == 0
                && Float.compare(width, r.width) == 0
                && Float.compare(height, r.height) == 0
                && Float.compare(cornerRadius, r.cornerRadius) == 0;
    }

    @Override
    public int hashCode() {
        // The hash combines the fields as h * 31 + next, in declaration order, over the same
        // fields that equals compares.
        int h = Float.hashCode(x);
        h = h * 31 + Float.hashCode(y);
        h = h * 31 + Float.hashCode(width);
        h = h * 31 + Float.hashCode(height);
        h = h * 31 + Float.hashCode(cornerRadius);
        return h;
    }

    @Override
    public String toString() {
        return "SourceRect(x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ", cornerRadius=" + cornerRadius + ")";
    }
}

/*
 * Immutable value holding a pixel rectangle (minX to maxX, minY to maxY) plus the screen width and
 * height it was derived from. equals, hashCode and toString are based on the six field values.
 */
package app.ui.quickaction;

public final class SafeArea {
    /**
     * Each minimum must not exceed its maximum, or coerceIn in OffsetAnimationLambda throws.
     */
    public final float minX;
    public final float maxX;
    public final float minY;
    public final float maxY;
    /**
     * Multiplied by a fraction to turn it into a pixel position before clamping.
     */
    public final float screenWidth;
    public final float screenHeight;

    public SafeArea(float f, float f2, float f3, float f4, float f5, float f6) {
        this.minX = f;
        this.maxX = f2;
        this.minY = f3;
        this.maxY = f4;
        this.screenWidth = f5;
        this.screenHeight = f6;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SafeArea)) {
            return false;
        }
        SafeArea safeArea = (SafeArea) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.minX, safeArea.minX) != 0) {
            return false;
        }
        if (Float.compare(this.maxX, safeArea.maxX) != 0) {
            return false;
        }
        if (Float.compare(this.minY, safeArea.minY) != 0) {
            return false;
        }
        if (Float.compare(this.maxY, safeArea.maxY) != 0) {
            return false;
        }
        if (Float.compare(this.screenWidth, safeArea.screenWidth) != 0) {
            return false;
        }
        return Float.compare(this.screenHeight, safeArea.screenHeight) == 0;
    }

    @Override
    public final int hashCode() {
        // A multiply-by-31 fold over minX, maxX, minY, maxY, screenWidth and screenHeight in that
        // order. Like equals, it works on float bit patterns, so equal instances hash alike.
        return Float.hashCode(this.screenHeight) + ((((Float.hashCode(this.minX) * 31 + Float.hashCode(this.maxX)) * 31 + Float.hashCode(this.minY)) * 31 + Float.hashCode(this.maxY)) * 31 + Float.hashCode(this.screenWidth)) * 31;
    }

    @Override
    public final String toString() {
        float f = this.minX;
        float f2 = this.maxX;
        float f3 = this.minY;
        float f4 = this.maxY;
        float f5 = this.screenWidth;
        float f6 = this.screenHeight;
        // Produces text such as SafeArea(minX=32.0, maxX=656.0, ...) with the fields in
        // declaration order.
        StringBuilder sb = new StringBuilder("SafeArea(minX=");
        sb.append(f);
        sb.append(", maxX=");
        sb.append(f2);
        sb.append(", minY=");
        sb.append(f3);
        sb.append(", maxY=");
        sb.append(f4);
        sb.append(", screenWidth=");
        sb.append(f5);
        sb.append(", screenHeight=");
        sb.append(f6);
        sb.append(")");
        return sb.toString();
    }
}

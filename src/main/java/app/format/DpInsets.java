/*
 * Holds fixed insets in dp and converts each side to whole pixels with the given density. The
 * layout direction is ignored, so left and right never swap in right-to-left layouts. Equality
 * compares the four sides through Dp.equals, and toString prints each side in Dp form.
 */
package app.format;

import app.hash.HashUtils;
import app.unit.Density;
import app.unit.Dp;
import app.unit.LayoutDirection;

public final class DpInsets implements Background {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public DpInsets(float f, float f2, float f3, float f4) {
        this.left = f;
        this.top = f2;
        this.right = f3;
        this.bottom = f4;
    }

    @Override
	public final int getLeft(Density density, LayoutDirection layoutDirection) {
        return density.toPx(this.left);
    }

    @Override
	public final int getRight(Density density, LayoutDirection layoutDirection) {
        return density.toPx(this.right);
    }

    @Override
	public final int getTop(Density density) {
        return density.toPx(this.top);
    }

    @Override
	public final int getBottom(Density density) {
        return density.toPx(this.bottom);
    }

    @Override
	public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DpInsets)) {
            return false;
        }
        DpInsets dpInsets = (DpInsets) obj;
        return Dp.equals(this.left, dpInsets.left) && Dp.equals(this.top, dpInsets.top) && Dp.equals(this.right, dpInsets.right) && Dp.equals(this.bottom, dpInsets.bottom);
    }

    @Override
    public final int hashCode() {
        // Folds the sides in left, top, right, bottom order with multiplier 31, the same four
        // fields that equals compares, so equal insets hash alike.
        return Float.hashCode(this.bottom) + HashUtils.combineHash(this.right, HashUtils.combineHash(this.top, Float.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "Insets(left=" + Dp.toString(this.left) + ", top=" + Dp.toString(this.top) + ", right=" + Dp.toString(this.right) + ", bottom=" + Dp.toString(this.bottom) + ")";
    }
}

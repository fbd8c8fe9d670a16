/*
 * Immutable value of four integer sides, compared field by field, with a 31-based hash and an
 * InsetsValues(...) text form.
 */
package app.format;

import androidx.datastore.preferences.protobuf.b0_2;

public final class IntInsets {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

	/**
	 * Arguments come in left, top, right, bottom order, not in the order the fields are declared.
	 */
	public IntInsets(int i, int i2, int i3, int i4) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntInsets)) {
            return false;
        }
        IntInsets intInsets = (IntInsets) obj;
        return this.left == intInsets.left && this.top == intInsets.top && this.right == intInsets.right && this.bottom == intInsets.bottom;
    }

    @Override
    public final int hashCode() {
        // Folds left, top, right, bottom with multiplier 31, e.g. sides 1, 2, 3, 4 give
        // ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InsetsValues(left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        return b0_2.n(sb, this.bottom, ')');
    }
}

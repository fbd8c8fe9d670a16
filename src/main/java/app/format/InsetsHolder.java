/*
 * Keeps the insets and visibility for one window-insets type mask in Compose mutable state, so
 * readers of the sides recompose when updateFromInsets writes new values. Both states start at
 * zero insets and visible. The density and layout direction arguments are ignored, because the
 * stored sides are returned as they are. Equality and hashing use only the type mask, so holders
 * with the same mask but different names or values compare equal.
 */
package app.format;

import app.unit.Density;
import app.unit.LayoutDirection;
import app.window.WindowInsetsCompat;

import androidx.datastore.preferences.protobuf.b0_2;

import runtime.ComposerUtils;
import app.compose.ComposerHolder;
import app.geometry.Insets;

public final class InsetsHolder implements Background {
    public final int typeMask;
    public final String name;
    public final androidx.compose.runtime.MutableState insets;
    public final androidx.compose.runtime.MutableState visible;

    public InsetsHolder(int typeMask, String name) {
        this.typeMask = typeMask;
        this.name = name;
        final Insets zeroInsets = Insets.ZERO;
		ComposerHolder policy = ComposerHolder.POLICY;
		this.insets = ComposerUtils.mutableStateOf(zeroInsets, policy);
        this.visible = ComposerUtils.mutableStateOf(Boolean.TRUE, policy);
    }

    @Override
	public final int getLeft(Density density, LayoutDirection layoutDirection) {
        return getCurrentInsets().left;
    }

    @Override
	public final int getRight(Density density, LayoutDirection layoutDirection) {
        return getCurrentInsets().right;
    }

    @Override
	public final int getTop(Density density) {
        return getCurrentInsets().top;
    }

    @Override
	public final int getBottom(Density density) {
        return getCurrentInsets().bottom;
    }

    public final Insets getCurrentInsets() {
        return (Insets) this.insets.getValue();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            z = true;
        } else if ((obj instanceof InsetsHolder)) {
            z = this.typeMask == ((InsetsHolder) obj).typeMask;
        } else {
            z = false;
        }

        return z;
    }

    public final void updateFromInsets(WindowInsetsCompat windowInsetsCompat, int i) {
        int i2 = this.typeMask;
        // A changed-types mask of 0 means update regardless; otherwise an update happens only when
        // it shares a bit with this mask, e.g. mask 8 updates for 8 or 9 but not for 7.
        if (i == 0 || (i & i2) != 0) {
			Insets insets = windowInsetsCompat.state.getInsets(i2);
			this.insets.setValue(insets);
			Boolean visible = windowInsetsCompat.state.isVisible(i2);
			this.visible.setValue(visible);
        }
    }

    @Override
    public final int hashCode() {
        return this.typeMask;
    }

    @Override
    public final String toString() {
        // Starts with the name, then the current left, top and right sides separated by commas.
        StringBuilder sb = new StringBuilder();
        sb.append(this.name);
        sb.append('(');
        sb.append(getCurrentInsets().left);
        sb.append(", ");
        sb.append(getCurrentInsets().top);
        sb.append(", ");
        sb.append(getCurrentInsets().right);
        sb.append(", ");
        return b0_2.n(sb, getCurrentInsets().bottom, ')');
    }
}

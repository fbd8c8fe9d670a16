/*
 * Wraps a Context in a ThemeWrapper when the attributes or default styles name a theme overlay,
 * layering any theme named in the attribute set on top. Otherwise it returns the context
 * unchanged.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.landetia.android.app.R;

import wrappers.ThemeWrapper;

public abstract class ThemeEnforcement {
    public static final int[] ATTRS_THEME = {16842752, R.attr.theme};
    public static final int[] ATTRS_THEME_OVERLAY = {R.attr.materialThemeOverlay};

    public static Context createThemeContext(Context context, AttributeSet attributeSet, int i, int i2) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ATTRS_THEME_OVERLAY, i, i2);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        // The TypedArray is recycled only after its value has been read, because values must not
        // be read after recycling.
        obtainStyledAttributes.recycle();
        // Skips wrapping when the context is already a ThemeWrapper for the same overlay, so
        // wrappers do not nest.
        boolean z = (context instanceof ThemeWrapper) && ((ThemeWrapper) context).themeResId == resourceId;
        if (resourceId == 0 || z) {
            return context;
        }
        ThemeWrapper themeWrapper = new ThemeWrapper(context);
        themeWrapper.themeResId = resourceId;
        // Reads both theme attributes from the attribute set alone, with no default style. Index 0
        // wins, and index 1 is the fallback: 0 and X yields X.
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, ATTRS_THEME);
        int resourceId2 = obtainStyledAttributes2.getResourceId(0, 0);
        int resourceId3 = obtainStyledAttributes2.getResourceId(1, 0);
        obtainStyledAttributes2.recycle();
        if (resourceId2 == 0) {
            resourceId2 = resourceId3;
        }
        if (resourceId2 != 0) {
            // Passing true forces the style's values over those the overlay already set.
            themeWrapper.getTheme().applyStyle(resourceId2, true);
        }
        return themeWrapper;
    }
}

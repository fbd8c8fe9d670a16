/*
 * Abstract ConstraintLayout base that also implements LayoutCallback and exposes DEFAULT_MODE, set
 * to 0.
 */
package app.layout;

import app.view.LayoutCallback;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutCallback {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Passes null as both the context and the attribute set.
     */
    protected BaseConstraintLayout() {
        super(null, null);
    }
}

/*
 * Deferred view refresh whose kind decides the target's type.
 */
package textinput;

import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;

import layout.ContainerLayout;

public final class DelayedRunnable implements Runnable {
    public final ViewGroup target;
    public final int kind;

    public DelayedRunnable(ViewGroup target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 0 expects a TextInputLayout and requests layout on its N view; any other kind
        // expects a ContainerLayout and invalidates it. A mismatched target throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ((TextInputLayout) target).N.requestLayout();
                return;
            default:
                ((ContainerLayout) target).invalidate();
                return;
        }
    }
}

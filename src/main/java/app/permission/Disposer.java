/*
 * Disposal handle whose dispose undoes one registration, chosen by kind. Kind 0 removes value as
 * an observer from a ComposeOwner, and kind 1 removes a child TemplateScreenState from the owner's
 * children. Any other kind removes an AnimationState from the owner's animations.
 */
package app.permission;

import androidx.lifecycle.w_2;

import app.runtime.IntRef;
import app.transition.AnimationState;
import app.transition.TemplateScreenState;
import app.ui.focus.ComposeOwner;

public final class Disposer implements IntRef {
    public final int kind;
    public final Object owner;
    public final Object value;

    /**
     * Nothing checks that owner and value match kind; a mismatch surfaces as ClassCastException
     * only when dispose runs.
     */
    public Disposer(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override // app.runtime.IntRef
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((ComposeOwner) this.owner).removeObserver((w_2) this.value);
                return;
            case 1:
                ((TemplateScreenState) this.owner).children.remove((TemplateScreenState) this.value);
                return;
            default:
                ((TemplateScreenState) this.owner).animations.remove((AnimationState) this.value);
                return;
        }
    }
}

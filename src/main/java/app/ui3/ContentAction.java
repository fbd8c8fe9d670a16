/*
 * Restart lambda that re-runs one of two toggle composables, chosen by kind, with the captured
 * enabled flag.
 */
package app.ui3;


import runtime.ComposerUtils;

import android.support.v4.media.session.b_2;

import app.search.UnsplashComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentAction implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final int changedBits;

    /**
     * Arguments arrive as changedBits, kind, enabled, which is not the field order.
     */
    public ContentAction(int i, int i2, boolean z) {
        this.kind = i2;
        this.enabled = z;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind 0 goes to b_2.c; every other value goes to SwitchToggle.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                b_2.c(this.enabled, composer2, ComposerUtils.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer22 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                UnsplashComposables.SwitchToggle(this.enabled, composer22, ComposerUtils.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}

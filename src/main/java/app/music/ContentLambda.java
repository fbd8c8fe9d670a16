/*
 * Function2 that renders one of two composables with the same stored label, painter, enabled flag
 * and modifier: kind 0 draws a MusicBackgrounds category background, and any other kind draws a
 * SelectorUi label chip.
 */
package app.music;

import runtime.ComposerUtils;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import graphics.Painter;

import selection2.SelectorUi;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final String label;
    public final Painter painter;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier modifier;
    public final int $changed;

    /**
     * The argument order differs from the field order: i is the saved $changed mask and the last
     * argument, i2, is kind.
     */
    public ContentLambda(String str, Painter painter, boolean z, androidx.compose.ui.Modifier modifier2, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.painter = painter;
        this.enabled = z;
        this.modifier = modifier2;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                // The stored mask is OR-ed with 1 before updateChangedFlags, so a $changed of 6
                // becomes 7; the second invoke argument is never read.
                int changed = ComposerUtils.updateChangedFlags(this.$changed | 1);
                boolean z = this.enabled;
                androidx.compose.ui.Modifier modifier2 = this.modifier;
                MusicBackgrounds.CategoryBackground(this.label, this.painter, z, modifier2, composer2, changed);
                return Unit.INSTANCE;
            }
            // Every kind except 0, such as 1 or -1, lands here.
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int changed = ComposerUtils.updateChangedFlags(this.$changed | 1);
                boolean z = this.enabled;
                androidx.compose.ui.Modifier modifier2 = this.modifier;
                SelectorUi.labelChip(this.label, this.painter, z, modifier2, composer2, changed);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Restart callback shared by three composables with the same parameter shape: kind picks which one
 * is called with the stored modifier, content lambda and changed flags, so one class serves all
 * three call sites.
 */
package app.search;

import compose.Composer2;
import compose.ComposerUtils;

import sticker.StickerPanelKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentFunction implements Function2 {
    public final Function1 content;
    public final int flags;
    public final int kind;
    public final androidx.compose.ui.Modifier state;

    public ContentFunction(androidx.compose.ui.Modifier modifier2, Function1 function1, int flags, int kind) {
        this.kind = kind;
        this.state = modifier2;
        this.content = function1;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer2 composer2 = (Composer2) obj;
        ((Integer) obj2).intValue();
        // Kind 0 draws SearchHeader, 1 draws SearchField, and any other value falls through to
        // stickerPanel.
        switch (kind) {
            case 0:
                // Bit 0 is set on the saved flags before updateChangedFlags normalises them, which
                // under Compose's restart convention makes the composable recompose rather than
                // skip.
                UnsplashComposables.SearchHeader(this.state, this.content, composer2, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                UnsplashComposables.SearchField(this.state, this.content, composer2, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                StickerPanelKt.stickerPanel(this.state, this.content, composer2, ComposerUtils.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Compose restart lambda that redraws one of two panels for a BackgroundContent host with the same
 * list, modifier, content callback and flags. Kind 0 calls ThumbnailPanel and any other kind calls
 * ImagePanel. Both take the Composer from the first argument and ignore the second, an Integer.
 */
package app.background.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.media13.BackgroundContent;

import kotlinx.collections.immutable.PersistentList;


import app.support.AppHelpers;

public final class ComposeLambda implements Function2 {
    public final PersistentList modifier;
    public final int flags;
    public final Function1 content;
    public final BackgroundContent host;
    public final androidx.compose.ui.Modifier state;
    /**
     * Chooses the panel: 0 for thumbnails, any other value for the image panel.
     */
    public final int kind;

    public ComposeLambda(final BackgroundContent host, final PersistentList modifier, final androidx.compose.ui.Modifier state, final Function1 content, final int flags, final int n) {
        this.kind = n;
        this.host = host;
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) o;
                ((Integer) o2).intValue();
                // OR-ing 0x1 sets the lowest changed bit before updateChangedFlags; for example
                // flags 6 becomes 7.
                AppHelpers.ImagePanel(this.host, this.modifier, this.state, this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
            case 0: {
                final androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) o;
                ((Integer) o2).intValue();
                AppHelpers.ThumbnailPanel(this.host, this.modifier, this.state, this.content, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}

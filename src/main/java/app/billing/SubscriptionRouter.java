/*
 * Packs the arguments of one of six composable calls into a single Function2 so the call can be
 * replayed when the composer invokes it. kind chooses the target: 0 scaffoldContent, 1
 * GradientBackground, 2 hands a GraphicsContext to C_2.d, 3 LoadingBackground, 4 TextItemPreview,
 * and any other value FontItemPreview. owner and content are read as different types for each
 * kind, so a caller must pair each kind with matching argument types or the casts in invoke throw
 * ClassCastException.
 */
package app.billing;

import app.ui.common.AppUtilsKt;
import app.datatypes.Gradient;
import fontitems.FontItemViews;
import app.font.model.TextAnimationItem;
import app.font.model.TextFontItem;
import app.fontselector.ui.FontSelectorComponents;
import app.glrender.GraphicsContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import loading.LoadingBackgrounds;
import painting.PainterSource;
import runtime.ComposerUtils;

public final class SubscriptionRouter implements Function2 {
    public final int kind;
    public final Object owner;
    public final Object content;
    public final boolean flag;
    public final int flags;

    @Override
    public final Object invoke(Object composerValue, Object integer) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) composerValue;
        switch (this.kind) {
            case 0: {
                int $changed1 = ComposerUtils.updateChangedFlags(this.flags | 1);
                // For kind 0, content holds a Function1 rather than a Modifier and is passed after
                // flag.
                SubscriptionScreens.scaffoldContent((MySubscriptionsState) this.owner, this.flag, (Function1) this.content, $composer, $changed1);
                return Unit.INSTANCE;
            }
            case 1: {
                int $changed2 = ComposerUtils.updateChangedFlags(this.flags | 1);
                boolean $isFullScreen = this.flag;
                androidx.compose.ui.Modifier $modifier = (androidx.compose.ui.Modifier) this.content;
                AppUtilsKt.GradientBackground((Gradient) this.owner, $isFullScreen, $modifier, $composer, $changed2);
                return Unit.INSTANCE;
            }
            case 2: {
                int $changed3 = ComposerUtils.updateChangedFlags(this.flags | 1);
                androidx.compose.ui.Modifier $modifier = (androidx.compose.ui.Modifier) this.content;
                boolean $recursive = this.flag;
                com.google.android.gms.internal.play_billing.C_2.d((GraphicsContext) this.owner, $modifier, $recursive, $composer, $changed3);
                return Unit.INSTANCE;
            }
            case 3: {
                int $changed4 = ComposerUtils.updateChangedFlags(this.flags | 1);
                boolean $loading = this.flag;
                androidx.compose.ui.Modifier $modifier = (androidx.compose.ui.Modifier) this.content;
                LoadingBackgrounds.LoadingBackground((PainterSource) this.owner, $loading, $modifier, $composer, $changed4);
                return Unit.INSTANCE;
            }
            case 4: {
                int $changed5 = ComposerUtils.updateChangedFlags(this.flags | 1);
                FontSelectorComponents.TextItemPreview((TextAnimationItem) this.owner, this.flag, (androidx.compose.ui.Modifier) this.content, $composer, $changed5);
                return Unit.INSTANCE;
            }
        }
        // This call is reached for every kind outside 0 to 4, including the 5 set by the
        // TextFontItem constructor; here flag comes before the item in the argument list.
        int $changed6 = ComposerUtils.updateChangedFlags(this.flags | 1);
        TextFontItem $item = (TextFontItem) this.owner;
        androidx.compose.ui.Modifier $modifier = (androidx.compose.ui.Modifier) this.content;
        FontItemViews.FontItemPreview(this.flag, $item, $modifier, $composer, $changed6);
        return Unit.INSTANCE;
    }

    /**
     * Fixes kind at 2, so invoke takes the GraphicsContext branch.
     */
    public SubscriptionRouter(GraphicsContext graphicsContext, androidx.compose.ui.Modifier modifier, boolean value, int p) {
        this.kind = 2;
        this.owner = graphicsContext;
        this.content = modifier;
        this.flag = value;
        this.flags = p;
    }

    /**
     * General form, where the caller supplies kind and must match owner and content to it; for
     * example, kind 1 needs a Gradient owner and a Modifier content.
     */
    public SubscriptionRouter(Object content2, boolean value, Object modifier, int flagIndex, int kind) {
        this.kind = kind;
        this.owner = content2;
        this.flag = value;
        this.content = modifier;
        this.flags = flagIndex;
    }

    /**
     * Fixes kind at 5, which has no case of its own and so falls through to FontItemPreview after
     * the switch.
     */
    public SubscriptionRouter(boolean value, TextFontItem item, androidx.compose.ui.Modifier modifier, int p) {
        this.kind = 5;
        this.flag = value;
        this.owner = item;
        this.content = modifier;
        this.flags = p;
    }
}

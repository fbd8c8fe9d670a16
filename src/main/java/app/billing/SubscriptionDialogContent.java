/*
 * Supplies three composable bodies for the subscription screens, chosen by type at construction: 0
 * draws the top bar, 1 draws the support buttons, and any other value renders themed content
 * through AppHelpers. Each body first checks whether it may skip, then builds the callbacks it
 * needs inside a keyed composer group and keeps them in the slot table, so recompositions reuse
 * the same objects. The visible flag is inverted before it reaches topBar and supportButtons but
 * passed as is to the themed renderer. The callbacks in every branch are built around the same
 * onDismiss state.
 */
package app.billing;

import actions.StateAction;
import androidx.datastore.preferences.protobuf.b0_2;
import composable.ComposableBlock;
import composable.ComposableBlocks;
import content.StateContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.Composers;
import runtime.EmptyMarker;
import theme.AppHelpers;

public final class SubscriptionDialogContent implements Function2 {
    public final int type;
    public final boolean visible;
    public final androidx.compose.runtime.State onDismiss;

    /**
     * flags is stored as type, so it selects the branch and is not a changed mask.
     */
    public SubscriptionDialogContent(boolean visibility, androidx.compose.runtime.State dismissFunction, int flags) {
        this.type = flags;
        this.visible = visibility;
        this.onDismiss = dismissFunction;
    }

    @Override
    public final Object invoke(Object composableValue, Object flags) {
        switch (this.type) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composableValue;
                androidx.compose.runtime.Composer skippingComposer;
                int visibleFlag = ((Number) flags).intValue();
                // The body is skipped only when the low two bits of the changed mask equal 2 and
                // the composer reports it may skip; the other two branches apply the same test.
                if ((visibleFlag & 3) == 2 && (skippingComposer = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    skippingComposer.skipToGroupEnd();
                } else {
                    boolean isDismissible = !this.visible;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    // Inside this keyed group, a slot that still holds the EMPTY marker gets a new
                    // StateAction with code 4, which is saved; later recompositions read back that
                    // same instance.
                    composerImpl.startReplaceGroup(-1553848422);
                    Object previousUi = composerImpl.rememberedValue();
                    if (previousUi == Composers.EMPTY) {
                        previousUi = new StateAction(onDismiss, 4);
                        composerImpl.updateRememberedValue(previousUi);
                    }
                    Function0 dismissAction = (Function0) previousUi;
                    composerImpl.endReplaceGroup();
                    SubscriptionScreens.topBar(isDismissible, dismissAction, composerImpl, 384, 0);
                }
                return Unit.INSTANCE;
            }

            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composableValue;
                androidx.compose.runtime.Composer skippingComposer;
                int visibleFlag = ((Number) flags).intValue();
                if ((visibleFlag & 3) == 2 && (skippingComposer = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    skippingComposer.skipToGroupEnd();
                } else {
                    boolean isDismissible = !this.visible;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    // Two actions are remembered in turn: the first, with code 5, in the group
                    // opened here, and the second, with code 6, from the value returned by b0_2.f,
                    // which is checked against the same EMPTY marker before a new action is
                    // stored.
                    composerImpl.startReplaceGroup(-1553841780);
                    Object previousUi = composerImpl.rememberedValue();
                    EmptyMarker empty = Composers.EMPTY;
                    androidx.compose.runtime.State mutableDismiss = this.onDismiss;
                    if (previousUi == empty) {
                        previousUi = new StateAction(mutableDismiss, 5);
                        composerImpl.updateRememberedValue(previousUi);
                    }
                    Function0 contact = (Function0) previousUi;
                    Object previousUi1 = b0_2.f(-1553839384, composerImpl, false);
                    if (previousUi1 == empty) {
                        previousUi1 = new StateAction(mutableDismiss, 6);
                        composerImpl.updateRememberedValue(previousUi1);
                    }
                    Function0 dismissClick = (Function0) previousUi1;
                    composerImpl.endReplaceGroup();
                    // supportButtons takes the first remembered action as its second argument and
                    // the second action as its third, so swapping the order in which they are
                    // remembered would swap which handler each position gets.
                    SubscriptionScreens.supportButtons(isDismissible, contact, dismissClick, composerImpl, 432);
                }
                return Unit.INSTANCE;
            }

            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composableValue;
                androidx.compose.runtime.Composer skippingComposer;
                int visibleFlag = ((Number) flags).intValue();
                if ((visibleFlag & 3) == 2 && (skippingComposer = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    skippingComposer.skipToGroupEnd();
                } else {
                    // onDismiss must be a androidx.compose.runtime.MutableState in this branch or the cast throws.
                    ComposableBlock composeBlock = ComposableBlocks.remember(
                            550671587, new StateContent((androidx.compose.runtime.MutableState) onDismiss, 2), composer);
                    // Unlike the other branches, visible is passed here without inversion, with -1
                    // as the second argument.
                    AppHelpers.renderThemedContentWithDefaults(this.visible, -1, composeBlock, composer, 384);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

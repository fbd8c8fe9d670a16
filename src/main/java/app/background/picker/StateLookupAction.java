/*
 * Zero-argument action over a BackgroundSelectionState whose kind picks one of three results. Kind
 * 0 returns the layout entry at the selected index. Kind 1 builds an EditorShown event from the
 * current derivedIndex. Every other kind sets triggeredState to true and returns Unit.
 */
package app.background.picker;

import app.analytics.events2.EditorShown;

import app.support.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateLookupAction implements Function0 {
    public final BackgroundSelectionState owner;
    public final int kind;

    public StateLookupAction(final BackgroundSelectionState owner, final int n) {
        this.kind = n;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                final BackgroundSelectionState owner = this.owner;
                owner.triggeredState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 1: {
                // derivedIndex must hold an InsetState, or the cast throws ClassCastException.
                return new EditorShown(AppUtils.paintTypeName((InsetState) this.owner.derivedIndex.getValue()));
            }
            case 0: {
                final BackgroundSelectionState owner2 = this.owner;
                // The index comes from selectedIndexState.d(), and layout.get uses it to look up
                // the entry.
                return owner2.layout.get(owner2.selectedIndexState.d());
            }
        }
    }
}

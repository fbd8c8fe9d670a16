/*
 * Adapts a stored selection-border draw call to Compose's two-argument function shape so the call
 * can be re-run with a fresh Composer. The kind field picks the helper: 0 draws side handles, 1
 * edge handles, any other value corner handles, each given the callback and SelectionState
 * captured at construction.
 */
package app.draw;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.ComposerUtils;

public final class ComposeBlockFunction implements Function2 {

    public final BorderRect callback;
    public final int changed;
    public final SelectionState state;
    public final int kind;

    /**
     * Sets kind to 0, so instances built this way draw side handles; note the argument order
     * differs from the four-argument constructor.
     */
    public ComposeBlockFunction(BorderRect callback, SelectionState state, int changed) {
        kind = 0;
        this.callback = callback;
        this.state = state;
        this.changed = changed;
    }

    public ComposeBlockFunction(SelectionState state, BorderRect callback, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        int flags;
        androidx.compose.runtime.Composer composer;
        composer = (androidx.compose.runtime.Composer) composerObject;
        ((Integer) flagsObject).intValue();
        // The second argument is unboxed and discarded; every branch derives its flags from the
        // captured changed value with the low bit set, normalized through ComposerUtils.
        switch (kind) {
            case 0:
                flags = this.changed;
                flags = ComposerUtils.normalizeFlags(flags | 1);
                SelectionBorder.drawSideHandles(flags, composer, this.callback, this.state);
                return Unit.INSTANCE;
            case 1:

                flags = changed;
                flags = ComposerUtils.normalizeFlags(flags | 1);

                SelectionState selectionState = state;
                SelectionBorder.drawEdgeHandles(flags, composer, this.callback, selectionState);
                return Unit.INSTANCE;
            default:
                flags = changed;
                flags = ComposerUtils.normalizeFlags(flags | 1);
                selectionState = state;
                SelectionBorder.drawCornerHandles(flags, composer, this.callback, selectionState);
                return Unit.INSTANCE;
        }
    }
}

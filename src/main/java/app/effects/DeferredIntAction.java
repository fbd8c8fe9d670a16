/*
 * Deferred write of a fixed int into a MutableIntState: invoke stores update into target and
 * returns Unit. switchingField selects a branch, but every branch performs the same setIntValue.
 * The default branch also reads StickerPanelKt.initialIndex into a local before writing.
 */
package app.effects;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sticker.StickerPanelKt;

public final class DeferredIntAction implements Function0 {
    public final int switchingField;
    public final int update;
    public final androidx.compose.runtime.MutableIntState target;

    /**
     * The two-argument form always uses branch 0. The three-argument form takes the branch
     * explicitly, and its parameter order differs, with update before target.
     */
    public DeferredIntAction(androidx.compose.runtime.MutableIntState target, int update) {
        super();
        this.switchingField = 0;
        this.target = target;
        this.update = update;
    }

    public DeferredIntAction(int update, androidx.compose.runtime.MutableIntState target, int switchingField) {
        super();
        this.switchingField = switchingField;
        this.update = update;
        this.target = target;
    }

    @Override  // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch(this.switchingField) {
            case 0: {
                this.target.setIntValue(this.update);
                return Unit.INSTANCE;
            }
            case 1: {
                this.target.setIntValue(this.update);
                return Unit.INSTANCE;
            }
            case 2: {
                this.target.setIntValue(this.update);
                return Unit.INSTANCE;
            }
            default: {
                int initialIndex = StickerPanelKt.initialIndex;
                this.target.setIntValue(this.update);
                return Unit.INSTANCE;
            }
        }
    }
}

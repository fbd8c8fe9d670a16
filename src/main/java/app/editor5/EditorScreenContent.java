/*
 * Captures every argument of StoriesMakerComposables.ActionPanel, so the panel can be called later
 * as a two-argument function of a Composer and an integer. Each invoke forwards the stored values
 * unchanged and in the same order, except that bit 0 is set in the flags.
 */
package app.editor5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.ComposerUtils;

public final class EditorScreenContent implements Function2 {
    public final boolean $canRedo;
    public final boolean $canUndo;
    /**
     * The changed-flags value given at capture; invoke ORs it with 1 before passing it to
     * ComposerUtils.changedFlags.
     */
    public final int $flags;
    public final Function0<Unit> $onBack;
    public final Function0<Unit> $onClose;
    public final Function0<Unit> $onRedo;
    public final Function0<Unit> $onSave;
    public final Function0<Unit> $onUndo;
    /**
     * The Modifier passed to ActionPanel as its third argument.
     */
    public final androidx.compose.ui.Modifier $state;

    public EditorScreenContent(boolean z, boolean z2, androidx.compose.ui.Modifier modifier, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, int i) {
        this.$canUndo = z;
        this.$canRedo = z2;
        this.$state = modifier;
        this.$onBack = function0;
        this.$onSave = function02;
        this.$onUndo = function03;
        this.$onRedo = function04;
        this.$onClose = function05;
        this.$flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The first argument must be a Composer, or a ClassCastException is thrown.
        StoriesMakerComposables.ActionPanel(this.$canUndo, this.$canRedo, this.$state, this.$onBack, this.$onSave, this.$onUndo, this.$onRedo, this.$onClose, (androidx.compose.runtime.Composer) obj, ComposerUtils.changedFlags(this.$flags | 1));
        return Unit.INSTANCE;
    }
}

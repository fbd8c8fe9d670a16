/*
 * Re-runs EffectsMenuContent.EffectItem with the effect, selection flag, size, modifier and click
 * callback captured at construction, then returns Unit. The Composer comes from invoke's first
 * argument. The second, boxed changed value is only dereferenced through getClass. The flags
 * forwarded are the stored changedFlags with bit 1 set via ComposerUtils.updateChangedFlags.
 */
package app.effects;

import runtime.ComposerUtils;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeStateRenderer implements Function2 {
    public final int changedFlags;
    public final float size;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;
    public final EffectItem effect;
    public final boolean isSelected;

    public ComposeStateRenderer(EffectItem effect, boolean isSelected, float size, androidx.compose.ui.Modifier modifier, Function0 onClick, int changedFlags) {
        this.effect = effect;
        this.isSelected = isSelected;
        this.size = size;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
        ((Integer)changedObject).getClass();
        EffectsMenuContent.EffectItem(this.effect, this.isSelected, this.size, this.modifier, this.onClick, composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}

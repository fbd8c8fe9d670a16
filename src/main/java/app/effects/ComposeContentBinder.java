/*
 * Replays one of five composable calls with the two arguments captured at construction, so the
 * same call can run again later with a new Composer. invoke picks the target by switchingField: 0
 * renders the effects panel, 1 the effect tabs, 2 the compact fill-type selector, 3 an editor
 * item, and any other value applies a vector path shape through StickerPanelKt. Each branch casts
 * first and second to the types its target expects and forwards changedFlags, with the lowest bit
 * set, through ComposerUtils.updateChangedFlags.
 */
package app.effects;

import runtime.ComposerUtils;

import app.datatypes.ColorFill;
import app.datatypes.VectorPath;

import app.editor5.EditorItemData;
import app.editor5.EditorViewModel;
import app.editor5.StoriesMakerComposables;

import app.fontselector.ui.FontSelectorComponents;

import app.media13.EffectType;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

import sticker.StickerPanelKt;

public final class ComposeContentBinder implements Function2 {
    /**
     * The real types of first and second depend on switchingField; a mismatch only shows up as a
     * ClassCastException inside invoke.
     */
    public final Object first;
    public final Object second;
    /**
     * Flags as received by the original call; invoke ORs in 1 before forwarding, so for example
     * 0x30 becomes 0x31.
     */
    public final int changedFlags;
    public final int switchingField;

    public ComposeContentBinder(Object first, int changedFlags, int switchingField, Object second) {
        this.switchingField = switchingField;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerObject;
        Integer changed = (Integer)changedObject;
        switch(this.switchingField) {
            case 0: {
                // The boxed changed argument is only dereferenced, which throws on null; its
                // number is not used, and the stored changedFlags are forwarded instead.
                changed.intValue();
                EffectsMenuContent.EffectsPanel(((EffectType)this.first), ((Function1)this.second), composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                EffectsMenuContent.EffectTabs(((ImmutableList)this.first), ((androidx.compose.runtime.MutableIntState)this.second), composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                FontSelectorComponents.FillTypeSelectorCompact(((ColorFill)this.first), ((Function1)this.second), composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                changed.intValue();
                StoriesMakerComposables.EditorItem(((EditorItemData)this.first), ((EditorViewModel)this.second), composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Every switchingField outside 0 to 3 lands here, not just 4.
            default: {
                changed.getClass();
                StickerPanelKt.applyShape(((VectorPath)this.first), ((androidx.compose.ui.Modifier)this.second), composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}

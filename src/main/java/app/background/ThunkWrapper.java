/*
 * Zero-argument callback that runs one of four stored actions, selected by kind, with index as the
 * item position. Kind 0 reads the resolution of the format at index from a RemoveBgEditorState and
 * passes it with the stored ObjectFormat to a Function2. Every other kind first writes the index
 * into a MutableState2, as an Integer or wrapped in SelectedIndex, and then passes a gradient, a
 * pattern or an effect's type to a Function1.
 */
package app.background;

import app.compose.MutableState2;
import app.datatypes.Gradient;
import app.datatypes.Pattern2;
import app.datatypes.Resolution;
import app.editor.action2.ObjectFormat;
import app.editor.action2.RemoveBgEditorState;
import app.effects.EffectItem;
import app.effects.EffectsMenuContent;
import app.ui4.SelectedIndex;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.PersistentList;

public final class ThunkWrapper implements Function0 {
    public final int index;
    public final int kind;
    /**
     * value is the callback, value_2 the item handed to it, and value_3 the state; their real
     * types depend on kind.
     */
    public final Object value;
    public final Object value_2;
    public final Object value_3;

    /**
     * kind comes last here. Use the other constructor for kind 0, because case 0 casts value_3 to
     * RemoveBgEditorState.
     */
    public ThunkWrapper(int i, Function1 function1, Object obj, MutableState2 mutableState2, int i2) {
        this.kind = i2;
        this.index = i;
        this.value = function1;
        this.value_2 = obj;
        this.value_3 = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object assetList = this.value;
        Object obj = this.value_2;
        Object obj2 = this.value_3;
        int i = this.index;
        switch (this.kind) {
            case 0:
                // The resolution comes from the format at index, but the ObjectFormat passed on is
                // the stored one.
                Resolution resolution = ((ObjectFormat) ((RemoveBgEditorState) obj2).formats.get(i)).resolution;
                ((Function2) assetList).invoke((ObjectFormat) obj, resolution);
                return Unit.INSTANCE;
            // Kinds 1 and 2 differ only in casting the item to Gradient or Pattern2. The index is
            // stored before the callback runs.
            case 1:
                ((MutableState2) obj2).setValue(Integer.valueOf(i));
                ((Function1) assetList).invoke((Gradient) obj);
                return Unit.INSTANCE;
            case 2:
                ((MutableState2) obj2).setValue(Integer.valueOf(i));
                ((Function1) assetList).invoke((Pattern2) obj);
                return Unit.INSTANCE;
            // Any kind above 2 lands here. The index is wrapped in SelectedIndex rather than
            // boxed, and only the effect's type is forwarded.
            default:
                PersistentList itemList2 = EffectsMenuContent.popularEffects;
                ((MutableState2) obj2).setValue(new SelectedIndex(i));
                ((Function1) assetList).invoke(((EffectItem) obj).type);
                return Unit.INSTANCE;
        }
    }

    public ThunkWrapper(Function2 function2, ObjectFormat objectFormat, RemoveBgEditorState removeBgEditorState, int i) {
        this.kind = 0;
        this.value = function2;
        this.value_2 = objectFormat;
        this.value_3 = removeBgEditorState;
        this.index = i;
    }
}

/*
 * Provides two arrangement strategies chosen by an int kind, plus helpers that build inset holders
 * and remember a per-view insets holder during composition. Kind 0 arranges children against the
 * end of the available space and prints as Bottom. Any other kind lays sizes out as accumulated
 * offsets, and kind 1 prints as Top. rememberInsetsHolder shares one ViewInsetsHolder per View
 * through a weak map guarded by its lock. It rebuilds the remembered effect lambda whenever the
 * holder or the view changes, then hands it to composeEffect.
 */
package app.format;

import app.compose.Composer;
import app.compose.ComposerConstants;
import app.compose.ComposeEffectHelper;
import app.deserialization.SwitchLambda;
import app.geometry.Insets;
import app.insets.InsetsConversions;
import androidx.compose.ui.layout.MeasureScope;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.WeakHashMap;

import kotlin.jvm.functions.Function1;

public final class ArrangementSpec implements BannerFactory {
    public final int kind;

    public ArrangementSpec(int i) {
        this.kind = i;
    }

    public static final InsetsHolder createInsetsHolder(int i, String str) {
        // reading the map makes sure ViewInsetsHolder is initialized
        WeakHashMap holders = ViewInsetsHolder.holders;
        return new InsetsHolder(i, str);
    }

    /**
     * Like createInsetsHolder it reads the holder map first, then builds named bounds that start
     * from zero insets.
     */
    public static final NamedBounds createInsetsNode(int i, String str) {
        WeakHashMap holders = ViewInsetsHolder.holders;
        Insets zero = Insets.ZERO;
        NamedBounds nodeBase = new NamedBounds(InsetsConversions.toValues(zero), str);
        return nodeBase;
    }

    public static ViewInsetsHolder rememberInsetsHolder(Composer composer) {
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        View view = (View) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalView);
        WeakHashMap weakHashMapOf = ViewInsetsHolder.holders;
        ViewInsetsHolder e;
        // Lookup and insert run under the map's lock, so concurrent callers for the same view end
        // up with one shared holder; the weak keys let an entry go once its view is no longer
        // referenced elsewhere.
        synchronized (weakHashMapOf) {
            Object existing = weakHashMapOf.get(view);
            if (existing == null) {
                existing = new ViewInsetsHolder(view);
                weakHashMapOf.put(view, existing);
            }
            e = (ViewInsetsHolder) existing;
        }

        // The non-short-circuit | makes both changed() calls run every time; the lambda is rebuilt
        // when either value changed or nothing has been remembered yet.
        boolean changed = composerImpl.changed(e) | composerImpl.changed(view);
        Object rememberedValue = composerImpl.rememberedValue();
        if (changed || rememberedValue == ComposerConstants.EMPTY) {
            rememberedValue = new SwitchLambda(1, e, view);
            composerImpl.updateValue(rememberedValue);
        }
        ComposeEffectHelper.composeEffect(e, (Function1) rememberedValue, composerImpl);
        return e;
    }

    @Override
    public void arrange(int i, MeasureScope measureScope, int[] iArr, int[] iArr2) {
        switch (this.kind) {
            case 0:
                Arrangements.arrangeEnd(i, iArr, iArr2, false);
                return;
            default:
                Arrangements.accumulateOffsets(iArr, iArr2, false);
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "Arrangement#Bottom";
            case 1:
                return "Arrangement#Top";
            default:
                return super.toString();
        }
    }
}

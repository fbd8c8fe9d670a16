/*
 * Compose restart lambda: when Compose re-runs this scope it calls invoke with a Composer, and the
 * stored arguments are passed again to NumberConverter.render.
 */
package app.egl.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import components.NumberConverter;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function3;

public final class EglRetryInvoker implements Function2 {

    public final boolean flag;

    public final androidx.compose.ui.Modifier handle;

    public final Function3 listener;

    public final int mode;

    public final int modeFlags;

    public EglRetryInvoker(boolean flag, androidx.compose.ui.Modifier handle, Function3 listener, int mode, int modeFlags) {
        this.flag = flag;
        this.handle = handle;
        this.listener = listener;
        this.mode = mode;
        this.modeFlags = modeFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 into the saved flags sets the force bit before updateChangedFlags adjusts them,
        // the usual shape of a Compose restart call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.mode | 1);
        Function3 callback = this.listener;
        int defaults = this.modeFlags;
        // modeFlags is passed unchanged as the defaults mask.
        NumberConverter.render(this.flag, this.handle, callback, composer, updatedFlags, defaults);
        return Unit.INSTANCE;
    }
}

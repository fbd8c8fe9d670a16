/*
 * Four constructors each fix the id and spread seven arguments over shared Object and Function
 * fields, and invoke casts those fields back and calls the matching composable with the Composer
 * it receives. The fields mean different things per id, so a constructor and its switch case must
 * stay in step: the field each parameter lands in decides the argument position it returns to. The
 * int passed to invoke is unboxed and ignored; the captured changed flags drive the call instead.
 */
package app.ui2;

import app.callback.Callback;
import app.callback.ComposeLambdaFunction;
import app.editor.menu.MenuItem;
import app.editor.render.EditorSurfaceState;
import app.fill.event.TextInstrumentConfig;
import app.premium.BottomContentStyle;
import app.reel.model.Reel;
import app.surface.Preconditions;
import app.ui.common.AppUtilsKt;
import app.util4.AppUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes one of several composables with its captured arguments, chosen by id.
public final class RouteLambda implements Function2 {

    /**
     * Set only by the constructors, to 0 through 3; invoke treats any value other than 0, 1 or 2
     * as 3.
     */
    public final int id;
    public final Object subject;
    /**
     * Changed flags captured at construction; each invoke sends them on with bit 0 set, so a value
     * of 4 goes to updateChangedFlags as 5.
     */
    public final int changed;
    public final Object detail;
    /**
     * Holds a Modifier for ids 0 to 2 but the third Function1 for id 3.
     */
    public final Object extra;
    public final Function firstCallback;
    public final Function secondCallback;
    public final Function thirdCallback;

    /**
     * Id 0 stores its arguments in parameter order, so case 0 reads them back as reel, text,
     * modifier, lambda, then the two Function1 values.
     */
    public RouteLambda(Reel reel, String text, Modifier modifier, ComposeLambdaFunction lambdaFunction, Function1 function1, Function1 function12, int changed) {
        this.id = 0;
        this.subject = reel;
        this.detail = text;
        this.extra = modifier;
        this.firstCallback = lambdaFunction;
        this.secondCallback = function1;
        this.thirdCallback = function12;
        this.changed = changed;
    }

    /**
     * Id 1 puts the Modifier in extra and the style in subject; case 1 still passes them first and
     * second, matching this parameter order.
     */
    public RouteLambda(Modifier modifier, BottomContentStyle style, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int changed) {
        this.id = 1;
        this.extra = modifier;
        this.subject = style;
        this.detail = function0;
        this.firstCallback = function02;
        this.secondCallback = function03;
        this.thirdCallback = function04;
        this.changed = changed;
    }

    public RouteLambda(EditorSurfaceState state, Modifier modifier, Callback callback, Callback callback2, Callback callback3, Callback callback4, int changed) {
        this.id = 2;
        this.subject = state;
        this.extra = modifier;
        this.detail = callback;
        this.firstCallback = callback2;
        this.secondCallback = callback3;
        this.thirdCallback = callback4;
        this.changed = changed;
    }

    /**
     * Id 3 stores its last two Function1 values in extra and firstCallback; the default case
     * reassembles the order as secondCallback, thirdCallback, extra, firstCallback, which restores
     * function1 through function14.
     */
    public RouteLambda(MenuItem menuItem, TextInstrumentConfig config, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int changed) {
        this.id = 3;
        this.subject = menuItem;
        this.detail = config;
        this.secondCallback = function1;
        this.thirdCallback = function12;
        this.extra = function13;
        this.firstCallback = function14;
        this.changed = changed;
    }

    /**
     * Each branch casts every field to the type its constructor stored, so a field rewired in one
     * constructor without its case fails with ClassCastException at call time; every branch
     * returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 function1 = (Function1) this.secondCallback;
                Function1 function12 = (Function1) this.thirdCallback;
                AppUtilsKt.reelItem((Reel) this.subject, (String) this.detail, (Modifier) this.extra, (ComposeLambdaFunction) this.firstCallback, function1, function12, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 function0 = (Function0) this.secondCallback;
                Function0 function02 = (Function0) this.thirdCallback;
                AppUtils.bottomContent((Modifier) this.extra, (BottomContentStyle) this.subject, (Function0) this.detail, (Function0) this.firstCallback, function0, function02, composer2, flags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Callback callback = (Callback) this.secondCallback;
                Callback callback2 = (Callback) this.thirdCallback;
                Preconditions.renderSurface((EditorSurfaceState) this.subject, (Modifier) this.extra, (Callback) this.detail, (Callback) this.firstCallback, callback, callback2, composer3, flags3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function1 function13 = (Function1) this.secondCallback;
                Function1 function14 = (Function1) this.thirdCallback;
                // function13 and function14 here come from secondCallback and thirdCallback, which
                // hold the constructor's first two Function1 arguments, so these local names do
                // not line up with the constructor's.
                AppUtils.textInstrumentItem((MenuItem) this.subject, (TextInstrumentConfig) this.detail, function13, function14, (Function1) this.extra, (Function1) this.firstCallback, composer4, flags4);
                return Unit.INSTANCE;
        }
    }
}

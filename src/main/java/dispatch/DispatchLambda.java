/*
 * Two constructors fix the id and store a boolean, a Kotlin Function and two ints; invoke calls
 * conditionalContent for id 0 and topBar for any other id, passing the Composer it receives.
 */
package dispatch;

import app.billing.SubscriptionScreens;
import app.util.AppHelpers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes one of two composables with its captured arguments, chosen by id.
public final class DispatchLambda implements Function2 {

    public final int id;
    public final Function content;
    /**
     * For id 0 an argument to conditionalContent; for id 1 the changed flags that get bit 0 set
     * before updateChangedFlags.
     */
    public final int value;
    public final boolean active;
    /**
     * The reverse of value: the changed flags for id 0, and for id 1 an int passed unchanged as
     * topBar's last argument.
     */
    public final int mask;

    public DispatchLambda(boolean z, int i, ComposableLambda composableLambda, int i2) {
        this.id = 0;
        this.active = z;
        this.value = i;
        this.content = composableLambda;
        this.mask = i2;
    }

    /**
     * Argument order differs from the id 0 constructor: the Function0 comes second, and i, not i2,
     * becomes the changed flags.
     */
    public DispatchLambda(boolean z, Function0 function0, int i, int i2) {
        this.id = 1;
        this.active = z;
        this.content = function0;
        this.value = i;
        this.mask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                AppHelpers.conditionalContent(this.active, this.value, (ComposableLambda) this.content, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                SubscriptionScreens.topBar(this.active, (Function0) this.content, composer2, flags2, this.mask);
                return Unit.INSTANCE;
        }
    }
}

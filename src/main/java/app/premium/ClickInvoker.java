/*
 * Binds a subscription offer to a Function1 so the pair can run as a no-argument click callback.
 */
package app.premium;

import subscription.SubscriptionOffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickInvoker implements Function0 {
    public final int variant;
    public final SubscriptionOffer $enabled;
    public final Function1 $onClick;

    public ClickInvoker(Function1 function1, SubscriptionOffer subscriptionOffer, int i) {
        this.variant = i;
        this.$onClick = function1;
        this.$enabled = subscriptionOffer;
    }

    @Override
    public final Object invoke() {
        // Every variant calls $onClick with the stored offer and returns Unit, so the variant
        // number does not change what happens.
        switch (variant) {
            case 0:
                this.$onClick.invoke(this.$enabled);
                break;
            default:
                this.$onClick.invoke(this.$enabled);
        }
        return Unit.INSTANCE;
    }
}

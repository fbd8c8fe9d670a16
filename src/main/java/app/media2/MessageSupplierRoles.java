package app.media2;

import T.K_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.visibility.VisibilityUtils;

// The case of the merged MessageSupplier that is not built yet (README): 15 (VisibilityUtils' provider,
// T.K_2). The other cases are built in MessageSupplier.java.
/**
 * One class serves many suppliers, and the case is fixed by variant at construction.
 */
public final class MessageSupplier implements Function0 {
    public final int variant;

    public MessageSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 15: {
                K_2 provider = VisibilityUtils.visibilityProvider;
                return null;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}

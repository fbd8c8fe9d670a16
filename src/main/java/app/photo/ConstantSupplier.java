/*
 * Supplies one of two analytics values on demand. Variant 0 returns the shared NoEvent object, and
 * any other variant builds a new MediaAdded event for the RemoveBg context with a single Photo
 * type and 0L.
 */
package app.photo;

import app.analytics.events2.MediaAdded;
import app.analytics.events2.MediaContext;
import app.analytics.events2.MediaType;
import app.events.NoEvent;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

public final class ConstantSupplier implements Function0 {
    /**
     * The two shared instances hold variants 1 and 0; any other variant needs the public
     * constructor.
     */
    public static final ConstantSupplier INSTANCE$1 = new ConstantSupplier(1);
    public static final ConstantSupplier INSTANCE = new ConstantSupplier(0);
    public final int variant;

    public ConstantSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return NoEvent.INSTANCE;
            default:
                return new MediaAdded(MediaContext.RemoveBg, CollectionsKt.listOf(MediaType.Photo), 0L);
        }
    }
}

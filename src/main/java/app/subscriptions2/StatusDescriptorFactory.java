/*
 * Builds kotlinx.serialization object serializers for three status singletons, chosen by kind, for
 * use as lazy initializers.
 */
package app.subscriptions2;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

public final class StatusDescriptorFactory implements Function0 {

    public final int kind;

    public StatusDescriptorFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kind 0 gives Cancelled, 1 gives Inactive, and any other value gives Redemption; each
        // call builds a new serializer with no annotations.
        switch (this.kind) {
            case 0:
                return new ObjectSerializer("Status.Cancelled", CancelledStatus.INSTANCE, new Annotation[0]);
            case 1:
                return new ObjectSerializer("Status.Inactive", InactiveStatus.INSTANCE, new Annotation[0]);
            default:
                return new ObjectSerializer("Status.Redemption", RedemptionStatus.INSTANCE, new Annotation[0]);
        }
    }

}

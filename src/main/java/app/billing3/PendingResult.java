/*
 * Holds one CompletableDeferred that is already complete with a Left wrapping BillingError(5).
 * Anything awaiting it gets that error at once without suspending. It is created once at class
 * load and shared.
 */
package app.billing3;

import java.util.List;

import arrow.core.Either.Left;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public abstract class PendingResult {
    public static final CompletableDeferred defaultResult;

    static {
        List<Integer> statuses = BillingStatus.knownStatuses;
        BillingError error = new BillingError(5);
        defaultResult = CompletableDeferredKt.CompletableDeferred(new Left(error));
    }
}

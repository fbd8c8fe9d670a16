/*
 * Holds the paused state of RemoteAssetsMigrationJob.run. On resume it stores the value, sets the
 * resume flag and calls run with this object, returning its result unchanged.
 */
package app.analytics.appsflyer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionRefreshContinuation extends ContinuationImpl {
    /**
     * Not final and never set here, unlike owner, so it starts as null.
     */
    public RemoteAssetsMigrationJob refresher;
    public final RemoteAssetsMigrationJob owner;
    public Object result;
    public int label;

    public SessionRefreshContinuation(RemoteAssetsMigrationJob refresher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = refresher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.run(this);
    }
}

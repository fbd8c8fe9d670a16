/*
 * Runs one store lookup as a Callable: call() makes sure the owner's helper is ready, verifies
 * that helper's store, and then passes the three captured strings to queryValues, returning
 * whatever that produces.
 */
package app.analytics.tasks;

import java.util.concurrent.Callable;

public final class AppInstanceIdCallable implements Callable {

    public final String appId;
    public final String name;
    public final String origin;
    public final ReelState owner;

    public AppInstanceIdCallable(ReelState owner, String appId, String name, String origin) {
        this.appId = appId;
        this.name = name;
        this.origin = origin;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        ReelState reel = owner;
        reel.helper.requireReady();
        AllocateBuffersContinuation store = reel.helper.store;
        TextFieldState.verify(store);
        return store.queryValues(appId, name, origin);
    }
}

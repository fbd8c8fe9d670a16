/*
 * Runs one query on the owner's helper store, picked by kind: kind 0 uses queryValues, and every
 * other kind, 1 included, uses queryRange with the same package, event and origin arguments. Each
 * branch calls requireReady on the helper before it fetches the store.
 */
package app.analytics.tasks;

import java.util.concurrent.Callable;

public final class ServiceCallable implements Callable {

    public final int kind;
    public final String packageName;
    public final String eventName;
    public final String origin;
    public final ReelState owner;

    public ServiceCallable(ReelState owner, String packageName, String eventName, String origin, int kind) {
        this.kind = kind;
        this.packageName = packageName;
        this.eventName = eventName;
        this.origin = origin;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                ReelState reel = owner;
                // The helper must be ready before getStore is called; the helper is fetched again
                // for each of the two calls.
                ReelState.getHelper(reel).requireReady();
                return ReelState.getHelper(reel).getStore().queryValues(packageName, eventName, origin);
            }
            case 1: {
                ReelState reel = owner;
                ReelState.getHelper(reel).requireReady();
                return ReelState.getHelper(reel).getStore().queryRange(packageName, eventName, origin);
            }
            default: {
                ReelState reel = owner;
                ReelState.getHelper(reel).requireReady();
                return ReelState.getHelper(reel).getStore().queryRange(packageName, eventName, origin);
            }
        }
    }
}

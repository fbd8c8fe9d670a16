/*
 * Observer that first offers each state change to its delegate when the delegate is itself an
 * ImageRatio and otherwise records the scope and new state in the shared Collector; flush and
 * accept are deliberate no-ops.
 */
package slots;

import runtime.Collector;
import runtime.ComposeRecomposeScope;
import runtime.Delegate;
import runtime.ImageRatio;

import util.CollectionOps;

import java.util.Collection;

import kotlin.Pair;

public final class RecordingObserver implements ImageRatio {
    public final Delegate delegate;
    public final Collector collector;

    public RecordingObserver(Delegate delegate, Collector collector) {
        this.delegate = delegate;
        this.collector = collector;
    }

    @Override
    public void flush() {
    }

    @Override
    public void accept(Object value) {
    }

    @Override
    public int recordOrDelegate(ComposeRecomposeScope scope, Object newState) {
        Delegate current = this.delegate;
        ImageRatio observer;
        // A delegate that is not an ImageRatio is treated as absent, so its change is recorded
        // locally.
        if (current instanceof ImageRatio) {
            observer = (ImageRatio)current;
        } else {
            observer = null;
        }

        // Defaults to 1, which is also the outcome when the delegate returns 0 and so leaves the
        // default in place.
        int result = 1;
        if (observer != null) {
            int delegated = observer.recordOrDelegate(scope, newState);
            if (delegated != 0) {
                result = delegated;
            }
        }

        // Recording happens when there is no delegate, when the delegate returned 0, or when it
        // returned 1; any other delegate result is returned unchanged and nothing is recorded.
        if (result == 1) {
            Collector target = this.collector;
            Collection records = (Collection)target.records;
            // Replaces records with a new collection holding the (scope, newState) pair plus the
            // old entries, and the method then reports 2.
            target.records = CollectionOps.plus(new Pair<>(scope, newState), records);
            result = 2;
        }

        return result;
    }
}

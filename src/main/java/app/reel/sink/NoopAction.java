/*
 * Singleton Action that does nothing. Its run method returns Unit at once and touches neither the
 * sink nor the continuation, so it never suspends.
 */
package app.reel.sink;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class NoopAction implements Action {
    
    public static final NoopAction INSTANCE;
    
    static {
        INSTANCE = new NoopAction();
    }
    
    public NoopAction() {
        super();
    }
    
    public final boolean equals(Object obj) {
        boolean result;
        if (this == obj) {
            result = true;
        }
        else if (!(obj instanceof NoopAction)) {
            result = false;
        }
        else {
            result = true;
        }
        return result;
    }
    
    public final int hashCode() {
        // The value is fixed, so all NoopAction instances share one hash code, consistent with
        // equals treating every instance as equal.
        return -105226316;
    }
    
    public final String toString() {
        return "Noop";
    }
    
    @Override
    public final Object run(Sink sink, Continuation continuation) {
        return Unit.INSTANCE;
    }
}

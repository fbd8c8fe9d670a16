/*
 * Singleton Sink that drops every event; since it has no equals override, instances compare by
 * identity.
 */
package app.reel.sink;

public final class IgnoringSink implements Sink {
    
    public static final IgnoringSink INSTANCE;
    
    static {
        INSTANCE = new IgnoringSink();
    }
    
    public IgnoringSink() {
        super();
    }
    
    @Override
    public final void invoke(Object event) {
    }
}

/*
 * Singleton with no fields or methods, reached through INSTANCE.
 */
package app.reel.sink;

public final class Factory {
    
    public static final Factory INSTANCE;
    
    static {
        INSTANCE = new Factory();
    }
    
    public Factory() {
        super();
    }
}

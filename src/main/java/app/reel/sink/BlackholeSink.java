/*
 * Singleton Sink whose invoke drops every event. Any two BlackholeSink objects are equal, and all
 * share a fixed hash code and the text "BlackholeSink".
 */
package app.reel.sink;

public final class BlackholeSink implements Sink {
    
    public static final BlackholeSink INSTANCE;
    
    static {
        INSTANCE = new BlackholeSink();
    }
    
    public BlackholeSink() {
        super();
    }
    
    public final boolean equals(Object obj) {
        boolean result;
        if (this == obj) {
            result = true;
        }
        else if (!(obj instanceof BlackholeSink)) {
            result = false;
        }
        else {
            result = true;
        }
        return result;
    }
    
    public final int hashCode() {
        // The value is constant, so every instance hashes alike, not only INSTANCE, as the equals
        // method requires.
        return 1792657703;
    }
    
    public final String toString() {
        return "BlackholeSink";
    }
    
    @Override
    public final void invoke(Object event) {
    }
}

/*
 * Callback that takes two objects and returns nothing; ConsumeTask invokes it.
 */
package app.reel.sink;

public interface Consumer2 {
    
    public abstract void consume(Object arg1, Object arg2);
}

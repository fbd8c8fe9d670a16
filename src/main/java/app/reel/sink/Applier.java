/*
 * Receives three objects and an Action; DispatchTask calls it with a key, a state and an extra
 * object.
 */
package app.reel.sink;

public interface Applier {
    
    public abstract void apply(Object arg1, Object arg2, Object arg3, Action arg4);
}

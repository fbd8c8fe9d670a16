/*
 * Receiver of single events; nothing is returned to the sender.
 */
package app.reel.sink;

public interface Sink {
    
    public abstract void invoke(Object arg1);
}

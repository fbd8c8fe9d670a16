/*
 * Contract for a holder that can be given a value through set and emptied through clear.
 */
package gl;

public interface Resettable {
    public void set(Object value);

    public void clear();
}

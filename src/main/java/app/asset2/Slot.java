/*
 * Holder pairing a fixed int count with a mutable value that starts as null.
 */
package app.asset2;

public final class Slot {
    public final int count;
    public Object value = null;

    public Slot(int i) {
        this.count = i;
    }
}

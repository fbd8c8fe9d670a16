/*
 * Singleton ReelEvent that prints as Done and hashes to one constant.
 */
package app.reel;

public final class DoneState implements ReelEvent {
    public static final DoneState instance;

    static {
        instance = new DoneState();
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // The two flips cancel out: a DoneState gives false and then true, and any other object
        // gives true and then false.
        return (other instanceof DoneState ? false : true) ? false : true;
    }

    @Override
    public final int hashCode() {
        return -1977040007;
    }

    @Override
    public final String toString() {
        return "Done";
    }
}

/*
 * Has a shared INSTANCE; every BackClick equals every other BackClick, hashes to one fixed
 * constant and prints as "Back".
 */
package app.dradelix;

public final class BackClick {
    public static final BackClick INSTANCE = new BackClick();

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof BackClick);
    }

    @Override
    public int hashCode() {
        return 705507064;
    }

    @Override
    public String toString() {
        return "Back";
    }
}

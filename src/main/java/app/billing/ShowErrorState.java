/*
 * Singleton SubscriptionResult with no fields: any two ShowErrorState objects compare equal, share
 * one fixed hash code and print as "ShowError".
 */
package app.billing;

public final class ShowErrorState implements SubscriptionResult {
    public static final ShowErrorState INSTANCE = new ShowErrorState();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowErrorState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1464495727;
    }

    @Override
    public final String toString() {
        return "ShowError";
    }
}

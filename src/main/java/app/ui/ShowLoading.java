/*
 * Stateless IntroAction used through the shared INSTANCE; every ShowLoading counts as equal, and
 * all share one constant hash.
 */
package app.ui;

public final class ShowLoading implements IntroAction {
    public static final ShowLoading INSTANCE = new ShowLoading();

    @Override 
    public boolean equals(Object obj) {
        return this == obj || obj instanceof ShowLoading;
    }

    @Override 
    public int hashCode() {
        return -1203347401;
    }

    @Override 
    public String toString() {
        return "ShowLoading";
    }
}

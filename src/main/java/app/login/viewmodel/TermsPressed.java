/*
 * Stateless singleton event: every TermsPressed equals every other one, hashes to one constant and
 * prints its own name, so it acts as a value.
 */
package app.login.viewmodel;

public final class TermsPressed implements TermsEvent {
    public static final TermsPressed instance = new TermsPressed();

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        return  (other instanceof TermsPressed)  ? true : false;
    }
    @Override
    public final int hashCode() {
        return 294002496;
    }
    @Override
    public final String toString() {
        return "TermsPressed";
    }
}

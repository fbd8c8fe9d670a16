/*
 * An IntroEvent value holding isRemoveBgIntroShown, with equality and hashing based only on that
 * flag. Two events with the same flag compare equal, but an OpenRemoveBgIntroShown with the same
 * flag does not, because it is another class.
 */
package app.ui;

import strings.HashUtils;

public final class OpenRemoveBgWithFlag implements IntroEvent {
    public final boolean isRemoveBgIntroShown;

    public OpenRemoveBgWithFlag(boolean isRemoveBgIntroShown) {
        this.isRemoveBgIntroShown = isRemoveBgIntroShown;
    }

    @Override 
    public boolean equals(Object o) {
        return this == o || (o instanceof OpenRemoveBgWithFlag && this.isRemoveBgIntroShown == ((OpenRemoveBgWithFlag) o).isRemoveBgIntroShown);
    }

    @Override 
    public int hashCode() {
        return Boolean.hashCode(this.isRemoveBgIntroShown);
    }

    @Override 
    public String toString() {
        return HashUtils.appendValue(new StringBuilder("OpenRemoveBg(isRemoveBgIntroShown="), this.isRemoveBgIntroShown, ")");
    }
}

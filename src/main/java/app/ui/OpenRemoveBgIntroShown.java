/*
 * An IntroAction value carrying the introShown flag. equals and hashCode depend only on that flag,
 * so instances with the same flag are interchangeable as map keys or set members.
 */
package app.ui;

import strings.HashUtils;

public final class OpenRemoveBgIntroShown implements IntroAction {
    public final boolean introShown;

    public OpenRemoveBgIntroShown(boolean introShown) {
        this.introShown = introShown;
    }

    @Override 
    public boolean equals(Object o) {
        return this == o || (o instanceof OpenRemoveBgIntroShown && this.introShown == ((OpenRemoveBgIntroShown) o).introShown);
    }

    @Override 
    public int hashCode() {
        return Boolean.hashCode(this.introShown);
    }

    @Override 
    public String toString() {
        return HashUtils.appendValue(new StringBuilder("OpenRemoveBg(introShown="), this.introShown, ")");
    }
}

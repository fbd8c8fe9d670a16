/*
 * IntroUpdate value that IntroShownUpdater sends to report the introShown flag. equals and
 * hashCode depend only on the flag, so an update repeating a flag equals the earlier one, and
 * getIntroShown exposes the flag.
 */
package app.ui;

import strings.HashUtils;

public final class UpdateIntroShown extends IntroUpdate {
    public final boolean introShown;

    public UpdateIntroShown(boolean introShown) {
        this.introShown = introShown;
    }

    @Override 
    public boolean equals(Object o) {
        return this == o || (o instanceof UpdateIntroShown && this.introShown == ((UpdateIntroShown) o).introShown);
    }

    public final boolean getIntroShown() {
        return this.introShown;
    }

    @Override 
    public int hashCode() {
        return Boolean.hashCode(this.introShown);
    }

    @Override 
    public String toString() {
        return HashUtils.appendValue(new StringBuilder("UpdateIntroShown(introShown="), this.introShown, ")");
    }
}

/*
 * Supplies the intro state as an ImmutableList each time it is asked.
 */
package app.ui;

import kotlinx.collections.immutable.ImmutableList;

public interface IntroStateProvider {
    ImmutableList getIntroState();
}

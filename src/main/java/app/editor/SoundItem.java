/*
 * Marker subtype of MenuEntry for sound entries, implemented by SoundEnabled.
 */
package app.editor;

import app.editor.menu.MenuEntry;

public interface SoundItem extends MenuEntry {
}

/*
 * Marker interface that groups text menu entries under MenuEntry and adds no members of its own.
 */
package app.text2;

import app.editor.menu.MenuEntry;

public interface TextMenuEntry extends MenuEntry {

}

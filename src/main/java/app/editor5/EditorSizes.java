/*
 * Holds five fixed float sizes and a check for whether a menu item is a background editor whose
 * picker tab is a media source.
 */
package app.editor5;

import app.background.picker.PickerTab;
import app.editor.BackgroundEditMenuItem;
import app.editor.menu.MenuItem;

public abstract class EditorSizes {
    public static final float SIZE_A = 138;
    public static final float SIZE_B = 229;
    public static final float SIZE_C = 158;
    public static final float SIZE_D = 193;
    public static final float SIZE_E = 287;

    /**
     * Returns true only for a BackgroundEditMenuItem whose tab state is PickerTab.Media or
     * PickerTab.Unsplash; any other item type or tab gives false.
     */
    public static final boolean isMediaSource(MenuItem menuItem) {
        if (menuItem instanceof BackgroundEditMenuItem) {
            BackgroundEditMenuItem backgroundEditMenuItem = (BackgroundEditMenuItem) menuItem;
            if (backgroundEditMenuItem.state.tab.getValue() == PickerTab.Media || backgroundEditMenuItem.state.tab.getValue() == PickerTab.Unsplash) {
                return true;
            }
        }
        return false;
    }
}

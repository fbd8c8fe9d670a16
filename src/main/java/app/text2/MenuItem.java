/*
 * Abstract base for text menu items. It stores a drawable icon resource and reports the item as
 * enabled and visible, both set to true by the constructor, through the app.editor.menu.MenuItem
 * accessors. Subclasses choose only the icon.
 */
package app.text2;

import androidx.annotation.DrawableRes;

public abstract class MenuItem implements app.editor.menu.MenuItem {

    public final boolean enabled;
    @DrawableRes
    public final int iconRes;
    public final boolean visible;

    public MenuItem(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        this.enabled = true;
        this.visible = true;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @DrawableRes
    @Override
    public final int getIconRes() {
        return iconRes;
    }

    @Override
    public final boolean isVisible() {
        return visible;
    }
}

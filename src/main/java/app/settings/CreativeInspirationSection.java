/*
 * Defines the Creative Inspiration settings section, holding the single Instagram item. It is
 * built once at class initialization, with titles taken from string resources.
 */
package app.settings;

import com.landetia.android.app.R;

import raw.CategoryTitle;
import util.ListUtils;

public abstract class CreativeInspirationSection {
    /**
     * This is the only settings item that has an icon.
     */
    public static final SettingsSection section = new SettingsSection("CreativeInspiration", CategoryTitle.fromResource(R.string.settings_category_creative_inspiration), ListUtils.listOf(new SettingsItem[]{new SettingsItem("Instagram", CategoryTitle.fromResource(R.string.settings_item_instagram), CallbackOverlay.instance, Integer.valueOf(R.drawable.ic_instagram), false)}));
}

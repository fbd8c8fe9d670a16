/*
 * Defines the Support settings section once at class initialization. Each item pairs an id and a
 * resource title with a singleton action, and neither has an icon.
 */
package app.settings;

import com.landetia.android.app.R;

import raw.CategoryTitle;
import util.ListUtils;

public abstract class SupportSection {
    /**
     * Two items without icons, FAQ then ContactSupport.
     */
    public static final SettingsSection section = new SettingsSection("Support", CategoryTitle.fromResource(R.string.settings_category_support), ListUtils.listOf(new SettingsItem[]{new SettingsItem("FAQ", CategoryTitle.fromResource(R.string.settings_item_faq), FaqAction.instance, null, false), new SettingsItem("ContactSupport", CategoryTitle.fromResource(R.string.settings_item_contact_support), ContactSupportAction.instance, null, false)}));
}

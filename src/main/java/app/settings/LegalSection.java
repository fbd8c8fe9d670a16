/*
 * Defines the Legal settings section once at class initialization. Each item pairs an id and a
 * resource title with a singleton action; neither item has an icon.
 */
package app.settings;

import com.landetia.android.app.R;

import raw.CategoryTitle;
import util.ListUtils;

public abstract class LegalSection {
    /**
     * Two items without icons, PrivacyPolicy then TermsOfUse.
     */
    public static final SettingsSection section = new SettingsSection("Legal", CategoryTitle.fromResource(R.string.settings_category_legal), ListUtils.listOf(new SettingsItem[]{new SettingsItem("PrivacyPolicy", CategoryTitle.fromResource(R.string.settings_item_privacy_policy), ExportFacebookError.instance, null, false), new SettingsItem("TermsOfUse", CategoryTitle.fromResource(R.string.settings_item_terms_of_use), DisconnectedAction.instance, null, false)}));
}

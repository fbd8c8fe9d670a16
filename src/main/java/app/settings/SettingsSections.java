/*
 * Gathers the five settings sections into one persistent list, from subscriptions to the profile
 * section, which both subscription handlers send in UpdateContent.
 */
package app.settings;

import kotlinx.collections.immutable.PersistentList;
import util.ListUtils;

public abstract class SettingsSections {
    public static final PersistentList<SettingsSection> all = ListUtils.listOf(new SettingsSection[]{SubscriptionsSection.section, CreativeInspirationSection.section, SupportSection.section, LegalSection.section, SettingsMenu.profileSection});
}

/*
 * Builds the Subscriptions settings section once at class initialization. It also exposes the
 * section's first item as accessItem, so that one SettingsItem object is both in the section list
 * and reachable directly.
 */
package app.settings;

import com.landetia.android.app.R;

import raw.CategoryTitle;
import util.ListUtils;

public abstract class SubscriptionsSection {
    /**
     * The same object as the first entry of section's item list.
     */
    public static final SettingsItem accessItem;
    public static final SettingsSection section;

    static {
        // Built before the section so that the list can hold this very instance, not an equal
        // copy.
        SettingsItem settingsItem = new SettingsItem("AccessSubscription", CategoryTitle.fromResource(R.string.settings_item_subscription), Event.instance, null, false);
        accessItem = settingsItem;
        // accessItem stays first, followed by three items without icons.
        section = new SettingsSection("Subscriptions", CategoryTitle.fromResource(R.string.settings_category_subscriptions), ListUtils.listOf(new SettingsItem[]{settingsItem, new SettingsItem("MySubscription", CategoryTitle.fromResource(R.string.settings_item_my_subscription), ExportFailedError.instance, null, false), new SettingsItem("RestorePurchase", CategoryTitle.fromResource(R.string.settings_item_restore_purchase), ExportInstagramError.instance, null, false), new SettingsItem("SubscriptionTerms", CategoryTitle.fromResource(R.string.settings_item_subscription_terms), ConnectedAction.instance, null, false)}));
    }
}

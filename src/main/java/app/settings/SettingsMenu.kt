/*
 * Holds a fixed profile section whose single log-out item carries the LogOutAction effect.
 */
package app.settings

import com.landetia.android.app.R
import raw.CategoryTitle
import util.ListUtils

/**
 * The class is abstract and its constructor is private, so the companion is the only usable part.
 */
abstract class SettingsMenu private constructor() {
    companion object {
        @JvmField
        val profileSection: SettingsSection =
            SettingsSection(
                id = "Profile",
                name = CategoryTitle.of(R.string.settings_category_profile),
                items = ListUtils.listOf(
                    SettingsItem(
                        id = "LogOut",
                        name = CategoryTitle.of(R.string.settings_item_log_out),
                        action = LogOutAction,
                    ),
                ),
            )
    }
}

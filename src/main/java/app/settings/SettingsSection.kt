/*
 * Holds one settings group: its id, display name and clickable items.
 */
package app.settings

import options.ItemList
import raw.Label

data class SettingsSection(
    val id: String,
    val name: Label,
    val items: ItemList<SettingsItem>
)

/*
 * Settings action that carries a list of settings sections as content.
 */
package app.settings

import options.ItemList2

data class UpdateContent(val content: ItemList2<SettingsSection>) : SettingsAction

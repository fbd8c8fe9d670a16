/*
 * Immutable settings row; icon is optional and isDangerous defaults to false.
 */
package app.settings

import raw.Label

data class SettingsItem(
  val id: String,
  val name: Label,
  val action: SettingsAction,
  val icon: Int? = null,
  val isDangerous: Boolean = false,
)

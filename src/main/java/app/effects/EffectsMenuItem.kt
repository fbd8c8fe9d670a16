/*
 * Menu entry that carries the selected effect type and takes its enabled state, icon and
 * visibility from one shared configuration.
 */
package app.effects

import app.editor.EmptyItem as MenuItemConfig
import app.editor.menu.MenuItem
import app.media13.EffectType

data class EffectsMenuItem(val selectedEffectType: EffectType?) : MenuItem {
    /**
     * All three overrides delegate to this EMPTY configuration.
     */
    val menuConfig: MenuItemConfig = MenuItemConfig.EMPTY

    override fun isEnabled(): Boolean {
        return menuConfig.isEnabled()
    }

    override fun getIconRes(): Int {
        return menuConfig.getIconRes()
    }

    override fun isVisible(): Boolean {
        return menuConfig.isVisible()
    }
}

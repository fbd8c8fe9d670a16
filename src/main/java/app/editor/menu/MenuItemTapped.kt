package app.editor.menu

import app.editor.CollectFloatContinuationB

/** A tap on an item of the editor's bottom menu: the reducer opens [item]. */
data class MenuItemTapped(val item: MenuItem) : CollectFloatContinuationB

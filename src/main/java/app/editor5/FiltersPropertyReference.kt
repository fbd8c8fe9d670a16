/*
 * Property reference to FilterMenuItem.filters, which can be called as a getter function on items.
 */
package app.editor5

import app.editor.FilterMenuItem

internal val FILTERS = FilterMenuItem::filters

/*
 * Named tree node holding an ordered list of child nodes.
 */
package app.assets2

import options.ItemList

data class Directory(val name: String, val entries: ItemList<Node>) : Node

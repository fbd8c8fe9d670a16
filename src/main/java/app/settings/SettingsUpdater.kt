package app.settings

import options.ItemListBuilder
import util.toItemList

val defaultSettingsCallback = SettingsLambdas(4)

// Removes the given item from its section, or the whole section when no item is given
// or when the item is the section's last one.
fun updateItem(sections: ItemListBuilder<SettingsSection>, section: SettingsSection, item: SettingsItem?) {
  // Sections and items are matched by id, so a changed copy still matches.
  val sectionIndex = sections.indexOfFirst { it.id == section.id }
  // An unknown section or item is ignored, so repeating a removal is harmless.
  if (sectionIndex < 0) return

  if (item == null) {
    sections.removeAt(sectionIndex)
    return
  }

  val current = sections[sectionIndex]
  val itemIndex = current.items.indexOfFirst { it.id == item.id }
  if (itemIndex < 0) return

  // Removing a section's last item drops the section, so no section is left empty.
  if (current.items.size > 1) {
    sections[sectionIndex] = SettingsSection(
      current.id, current.name, current.items.toItemList().removeAt(itemIndex)
    )
  } else {
    sections.removeAt(sectionIndex)
  }
}

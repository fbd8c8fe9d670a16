/*
 * Turns menu events from an editor session into a new Session2 value: reduce switches on the
 * event's type, reads the current session from the MediaItem state, and returns either an updated
 * copy or the same session when the event does not fit the current selection. Most branches cast
 * session.selected to the menu item type they edit, bail out early with the unchanged session if
 * it is something else, and hand a modified copy to withMenu. Only the crop branch reaches outside
 * the session, sending an EcsAppEffect through the dispatcher using data from the parent
 * LoadedState. The top-level updateValue helper swaps the first list entry of a given type, used
 * when a tap closes an open color picker.
 */
package app.editor

import app.adjust.ConfirmedValue
import app.adjust.PickedValue
import app.adjust.SelectedAdjust
import app.adjust.UnselectedValue
import app.color.toHmColor
import app.datatypes.ColorFillColor
import app.datatypes.ColorFillGradient
import app.datatypes.NoneFill
import app.editor.menu.MenuItem
import app.editor.menu.MenuItemTapped
import app.editor.menu.MediaItem
import app.editor.menu.OpacityMenuItem
import app.editor.menu.ValueChanged
import app.editor.menu.ValueSelected
import app.editor.menu.Session2
import app.editor5.EcsAppEffect
import app.editor5.EffectDispatcher
import app.editor5.LoadedState
import app.effects.EffectSelected
import app.effects.EffectsMenuItem
import app.filter4.CancelPicker
import app.filter4.ConfirmPicker
import app.filter4.ImagesUpdated
import app.filter4.Selected
import app.filter4.ValuePicked
import app.fontselector.ui.BorderValue
import app.fontselector.ui.ColorHighlight
import app.fontselector.ui.ColorHighlightNone
import app.fontselector.ui.ColorSelection
import app.fontselector.ui.GradientSelected
import app.fontselector.ui.GradientChosen
import app.fontselector.ui.PickerOpened
import app.fontselector.ui.ShapeDeleteEvent
import app.fontselector.ui.ToolCancelEvent
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

/**
 * Holds no fields, so one instance can serve any number of reduce calls; each call works only from
 * its arguments.
 */
class EditorReducer() {

    /**
     * Reducer responsible for handling all menu events received during an editor session
     */
    fun reduce(
        parent: LoadedState,
        state: MediaItem,
        event: CollectFloatContinuationB,
        dispatcher: EffectDispatcher
    ): Session2 {
        // Every branch reads state.session and yields a Session2; a return inside an elvis leaves
        // reduce at once with the untouched session, which is how an event that does not match the
        // selected menu item is ignored.
        return when (event) {
            is MenuItemTapped -> {
                // selectedIndex is computed later against the original items list and the tapped
                // item as received, so an item missing from the list gives -1 from indexOf; the
                // deactivation swap keeps list positions, so a found index stays valid.
                val session = state.session
                val selectedItem = event.item
                // Deactivate selected color picker
                val newSession = when (selectedItem) {
                    is ShapeForeground -> {
                        // Only a tapped foreground whose picker is open is rewritten; the copy
                        // with the flag cleared replaces the first ShapeForeground in the list.
                        if (selectedItem.isColorPickerActive) {
                            val deactivated = selectedItem.copy(
                                isColorPickerActive = false
                            )
                            val modified = updateValue<ShapeForeground>(session, deactivated)
                            session.copy(items = modified)
                        } else {
                            session
                        }
                    }

                    is ShapeBorder -> {
                        // Same handling as the foreground case, but for the first ShapeBorder in
                        // the list.
                        if (selectedItem.isColorPickerActive) {
                            val deactivated =
                                selectedItem.copy(isColorPickerActive = false)
                            val modified =
                                updateValue<ShapeBorder>(session, deactivated)
                            session.copy(items = modified)
                        } else {
                            session
                        }
                    }

                    else -> {
                        // Other menu items need no cleanup before the selection changes.
                        session
                    }
                }
                // Update the selected state
                newSession.copy(selectedIndex = session.items.indexOf(selectedItem))
            }

            is AdjustEvent -> {
                val session = state.session
                when (val adjustEvent = event.adjustEvent) {
                    // Selects the adjust value
                    is SelectedAdjust -> {
                        // Stores the adjust info as the pending selection without touching the
                        // adjusts list; nothing is written into the list until ConfirmedValue.
                        val selected = session.selected as? AdjustMenuItem
                            ?: return session
                        session.withMenu(
                            selected.copy(
                                selected = adjustEvent.adjustInfo,
                            )
                        )
                    }
                    // Resets the current active adjust value
                    is UnselectedValue -> {
                        // Drops the pending adjust while every committed value in the adjusts list
                        // stays as it was.
                        val selected = session.selected as? AdjustMenuItem
                            ?: return session
                        session.withMenu(
                            selected.copy(
                                selected = null
                            )
                        )
                    }
                    // Confirmed the selection updating the List<AdjustInfo> setting the new adjust value
                    is ConfirmedValue -> {
                        val menuItem = session.selected as? AdjustMenuItem
                            ?: return session
                        val selected = menuItem.selected
                            ?: return session

                        // Adjusts are matched by nameRes and only the first match is replaced; for
                        // example adjusts [brightness 0.0, contrast 0.0] with a pending contrast
                        // of 0.4 become [brightness 0.0, contrast 0.4]. With no match the list is
                        // rebuilt with the same contents.
                        val adjusts = menuItem.adjusts.builder()
                        val index = adjusts.indexOfFirst { item ->
                            item.nameRes == selected.nameRes
                        }
                        if (index >= 0) adjusts[index] = selected

                        // A new AdjustMenuItem is built from the rebuilt list with null as its
                        // second argument instead of copying the old one.
                        return session.withMenu(
                            AdjustMenuItem(adjusts.build(), null)
                        )
                    }
                    // Updates the adjust to the picked value
                    is PickedValue -> {
                        val selected = session.selected as? AdjustMenuItem
                            ?: return session
                        // withValue is applied to the pending adjust only; with no pending adjust
                        // the picked value is dropped and the session is returned as is.
                        val updated = selected.selected?.withValue(adjustEvent.value) ?: return session

                        return session.withMenu(
                            selected.copy(
                                selected = updated,
                            )
                        )
                    }
                    // AdjustState is open: another state keeps the session.
                    else -> session
                }
            }

            is FilterEvent -> {
                val session = state.session
                when (val filterEvent = event.filterEvent) {
                    is Selected -> {

                        val selected = session.selected as? FilterMenuItem
                            ?: return session

                        val selectedItem = filterEvent.item

                        // indexOf relies on equality of the filter entries; a filter not in the
                        // list gives -1, which the indices check turns into an unchanged session.
                        val selectedIndex = selected.filters.indexOf(selectedItem)

                        if (selectedIndex !in selected.filters.indices) return session

                        // Tapping the filter that is already selected seeds configurableStrength
                        // with the committed strength; tapping another filter only moves
                        // selectedIndex and leaves both strengths alone.
                        if (selected.selectedIndex == selectedIndex) {
                            return session.withMenu(
                                selected.copy(configurableStrength = selected.strength)
                            )
                        }
                        return session.withMenu(
                            selected.copy(
                                selectedIndex = selectedIndex
                            )
                        )

                    }

                    is ValuePicked -> {
                        // A ValuePicked event leaves the session unchanged; strength only changes
                        // here through the value carried by ConfirmPicker.
                        return session
                    }
                    // Updates the value and closes the active selection
                    is ConfirmPicker -> {
                        // The confirmed value becomes the committed strength and
                        // configurableStrength is cleared in the same copy.
                        val selected = session.selected as? FilterMenuItem
                            ?: return session
                        return session.withMenu(
                            selected.copy(
                                strength = filterEvent.value,
                                configurableStrength = null
                            )
                        )
                    }
                    // Cancel active selection
                    is CancelPicker -> {
                        // Clearing configurableStrength while leaving strength untouched discards
                        // the value being edited.
                        val selected = session.selected as? FilterMenuItem
                            ?: return session
                        return session.withMenu(
                            selected.copy(
                                configurableStrength = null
                            )
                        )
                    }

                    is ImagesUpdated -> {
                        // Unlike the other filter events, this one looks up the FilterMenuItem in
                        // the full items list rather than the current selection, so filter
                        // backgrounds update even when another menu item is selected.
                        val selected = session.items.firstOrNull { item ->
                            item is FilterMenuItem
                        } as? FilterMenuItem ?: return session

                        // Each filter entry gets updateBackground with both the original and the
                        // filtered images, and the results are collected into a new persistent
                        // list in the same order.
                        val filters = selected.filters.asSequence().map { selection ->
                            selection.updateBackground(
                                original = filterEvent.original,
                                filtered = filterEvent.images,
                            )
                        }.toPersistentList()

                        val updated = selected.copy(
                            filters = filters
                        )

                        // Update the session list with the updated filter item
                        val items = session.items.builder()
                        val index = items.indexOfFirst { item ->
                            item is FilterMenuItem
                        }
                        if (index >= 0) items[index] = updated

                        // items are replaced directly instead of through withMenu, since the
                        // filter item need not be the selected one.
                        return session.copy(
                            items = items.build()
                        )

                    }
                    // PickerEvent is open: another event keeps the session.
                    else -> session
                }
            }

            is EffectEvent -> {

                val session = state.session
                // Only a selected EffectsMenuItem reacts; the replacement EffectsMenuItem is built
                // from the chosen effect type alone.
                val selected = session.selected as? EffectsMenuItem
                    ?: return session

                // The inner when has a single EffectSelected branch and yields its type.
                val eventSelected = when (val event = event.event) {
                    is EffectSelected -> {
                        event.type
                    }
                }

                return session
                    .withMenu(
                        selectedItem = EffectsMenuItem(
                            selectedEffectType = eventSelected
                        )
                    )
            }

            is CropEvent -> {
                val session = state.session
                val cropped = event.cropEvent

                // Update the selected menu item
                val selected = session.selected as? CropMenuItem
                    ?: return session
                // Apply the cropping
                val active = parent.activeMediaItem
                // The effect is sent only after the CropMenuItem check passes; ResultRouter is
                // built only when the block lambda is invoked, and its media type argument is null
                // when the active media item, its layer or the layer's mediaItem is null.
                dispatcher.invoke(
                    EcsAppEffect(
                        app = parent.ecsAppInterface,
                        block = { ResultRouter(
                            parent.ecsAppInterface,
                            active?.layer?.mediaItem?.type,
                            cropped
                        ) },
                    )
                )
                // Retain the current items, but update the selection with the newly selected crop mask
                return session.withMenu(
                    CropMenuItem(
                        items = selected.items,
                        selected = cropped.crop,
                    )
                )
            }

            is OpacityEvent -> {

                val session = state.session

                // ValueChanged and ValueSelected are treated alike: both just supply the new
                // opacity value.
                val value = when (val event = event.opacityEvent) {
                    is ValueChanged -> {
                        event.value
                    }

                    is ValueSelected -> {
                        event.value
                    }
                }

                // The value is applied only when an OpacityMenuItem is selected, and a fresh
                // OpacityMenuItem holding that value is passed to withMenu.
                val opacity = session.selected as? OpacityMenuItem
                    ?: return session

                return session.withMenu(
                    OpacityMenuItem(
                        value = value
                    )
                )
            }

            is ShapeBorderEvent -> {
                val session = state.session
                val event = event.event
                val shape = session.selected as? ShapeBorder
                    ?: return session

                when (event) {
                    // ColorHighlightNone only opens the border's color picker; fill and width are
                    // left as they were.
                    ColorHighlightNone -> {
                        return session.withMenu(
                            selectedItem = shape.copy(
                                isColorPickerActive = true
                            )
                        )
                    }

                    is ColorSelection -> {
                        // Solid colors, gradients and NoneFill each replace the border's whole fill.
                        return session.withMenu(
                            selectedItem = shape.copy(
                                fill = ColorFillColor(
                                    event.color.toHmColor()
                                )
                            )
                        )
                    }

                    is GradientSelected -> {
                        // The chosen gradient replaces the whole border fill, the same way a solid
                        // color does.
                        return session.withMenu(
                            selectedItem = shape.copy(
                                fill = ColorFillGradient(
                                    event.gradient
                                )
                            )
                        )
                    }

                    // ShapeDeleteEvent sets the border fill to NoneFill while width and picker
                    // state stay.
                    ShapeDeleteEvent -> {
                        return session.withMenu(
                            selectedItem = shape.copy(
                                fill = NoneFill
                            )
                        )
                    }

                    is BorderValue -> {
                        // BorderValue sets the border width from its value.
                        return session.withMenu(
                            selectedItem = shape.copy(
                                width = event.value
                            )
                        )
                    }
                    // GradientAction is open: another action keeps the session.
                    else -> session
                }

            }

            is ShapeColorEvent -> {
                val session = state.session
                val event = event.event
                val shape = session.selected as? ShapeForeground
                    ?: return session

                when (event) {
                    // Opening the picker sets only the flag; within this reducer the
                    // MenuItemTapped branch is the one place that clears it again.
                    PickerOpened -> {
                        return session.withMenu(
                            selectedItem = shape.copy(
                                isColorPickerActive = true
                            )
                        )
                    }

                    is ColorHighlight -> {
                        // The highlighted color is converted with toHmColor and written straight
                        // into the foreground fill.
                        return session.withMenu(
                            selectedItem = shape.copy(
                                fill = ColorFillColor(
                                    event.color.toHmColor()
                                )
                            )
                        )
                    }

                    is GradientChosen -> {
                        return session.withMenu(
                            selectedItem = shape.copy(
                                fill = ColorFillGradient(
                                    event.gradient
                                )
                            )
                        )
                    }

                    // ToolCancelEvent resets the foreground fill to NoneFill but leaves
                    // isColorPickerActive unchanged.
                    ToolCancelEvent -> {
                        return session.withMenu(
                            selectedItem = shape.copy(
                                fill = NoneFill
                            )
                        )
                    }
                    // GradientChoice is open: another choice keeps the session.
                    else -> session
                }
            }

            is SoundEnabled -> {

                val session = state.session

                // The event's isEnabled flag is passed unchanged into the new SoundMenuItem.
                val isMuted = event.isEnabled

                val sound = session.selected as? SoundMenuItem
                    ?: return session

                return session.withMenu(
                    selectedItem = SoundMenuItem(
                        isMuted
                    )
                )
            }

            else -> {
                // Events of any other type leave the session unchanged.
                return state.session
            }
        }
    }
}

/**
 * Replaces the first item whose runtime type is T with the given item, working on a builder of the
 * persistent list; T is reified because the is check needs the type at runtime. With no such item
 * the rebuilt list has the same contents. Example: items [Crop, ShapeForeground(active), Opacity]
 * with T = ShapeForeground put the deactivated copy at index 1.
 */
private inline fun <reified T : MenuItem> updateValue(
    session: Session2,
    deactivated: MenuItem,
): PersistentList<MenuItem> {
    val modified = session.items.builder()
    val index = modified.indexOfFirst { item ->
        item is T
    }
    if (index >= 0) modified[index] = deactivated
    return modified.build()
}


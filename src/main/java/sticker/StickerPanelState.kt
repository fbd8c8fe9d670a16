package sticker

import app.stickers.State
import app.stickers.StickersPickerViewModel
import kotlinx.coroutines.flow.StateFlow
import stickers2.StickerCategoryInfo

// The sticker panel's reading of the picker's state (app.stickers.State: stickers, status, sink).

/** The picker's state flow, which the panel collects. */
@Suppress("UNCHECKED_CAST")
fun StickersPickerViewModel.prepareMedia(): StateFlow<State> = stateFlow() as StateFlow<State>

/** What the panel's crossfade shows for a category: the whole state (its stickers, status and sink). */
val State.stickerContent: State get() = this

/** The categories the backend served, with their stickers. */
val State.stickerGroups: List<StickerCategoryInfo> get() = stickers

/** A served category's id: its label, which [catalog.categoryId] gives for a panel category. */
val StickerCategoryInfo.id: String get() = category

package app.stickers

/** Stickers were loaded. */
data class OnContentLoaded(
    val stickers: List<Category2>
) : PickerAction

package app.gallery

import app.config2.StateReducers

/** The media picker's reducers before and after it is opened, and the selection each opening starts. */
internal object ContentUpdater {
    val loadedReducer = StateReducers(4)
    val notLoadedReducer = StateReducers(3)

    /** An empty selection of the kind [event] opens: one item, or one per duration slot. */
    fun toResultSource(event: ReadyState): ResultSource = when (event) {
        is SinglePicker -> SingleItemPicker(null, event.closeOnSelect, event.showVideo, event.showUnsplash)
        is MultiPicker -> MultipleItemPicker(event.slots)
        else -> throw NoWhenBranchMatchedException()
    }
}

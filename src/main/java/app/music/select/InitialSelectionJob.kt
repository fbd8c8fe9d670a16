package app.music.select

import ui.lazylist.ScrollController

internal class InitialSelectionJob(
    private val controller: ScrollController,
) {
    /**
     * Checks the item count once; an empty list is left unscrolled and is not retried later.
     */
    suspend fun run() {
        // jump back to the first item once the list has content
        if (controller.layout().itemCount > 0) {
            controller.scrollTo(0, 0)
        }
    }
}

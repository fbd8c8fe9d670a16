package app.music.select

import lazy.ScrollController

internal class InitialSelectionJob(
    private val controller: ScrollController,
) {
    /**
     * Checks the item count once; an empty list is left unscrolled and is not retried later.
     */
    suspend fun run() {
        // jump back to the first item once the list has content
        if (controller.layoutInfo.totalItemsCount > 0) {
            controller.scrollToItem(0, 0)
        }
    }
}

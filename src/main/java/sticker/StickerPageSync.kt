/*
 * Moves the sticker category row so it shows the currently selected page.
 */
package sticker

import lazy.ScrollController
import runtime.IntState

suspend fun stickerPageSync(pagerState: ScrollController, pageSource: IntState) {
    val startPage = initialPage
    // The page is read from the shared selection state at the moment the effect runs, so the
    // latest selection wins.
    val page = pageSource.value
    pagerState.scrollToItem(page)
}

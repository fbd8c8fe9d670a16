/*
 * Handles a tab press: if the gallery tab is already selected, it loads or reloads media in a new
 * coroutine, otherwise it sends the current sink a gallery-tab selection.
 */
package app.gallery

import app.loader.MediaLoader
import app.reel.sink.Sink
import app.state.MutableState2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabSelectAction(val stateHolder: LoadedState, val scope: CoroutineScope, val reload: Boolean, val loader: MediaLoader, val tabState: MutableState2<Sink>): () -> Unit {
    override fun invoke() {
        if (stateHolder.selectedTab == MediaSource.Gallery) {
            scope.launch {
                if(reload) {
                    loader.reload()
                } else {
                    loader.load()
                }
            }
        } else {
            tabState.value(SelectTab(MediaSource.Gallery))
        }
    }
}

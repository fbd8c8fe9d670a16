/*
 * Sets the picker's effects on BaseViewModel. effectMapper turns each event into a RunnableEffect
 * that runs either sticker preparation or catalog loading. Signals go through a buffered channel,
 * and prepared media goes out through sendEffect.
 */
package app.stickers

import app.coroutine5.StickerCatalog
import app.egl.PluginHost
import app.music.ui.TransitionReducer
import app.reel.sink.Action
import app.reel.sink.RunnableEffect
import app.textedit.ContentMapper
import base.BaseViewModel
import callback.Callback
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class StickersPickerViewModel(
    val prepareStickerMedia: PluginHost,
    val getStickersByCategoryUseCase: StickerCatalog,
) : BaseViewModel() {
    /** The catalog's reducer (State, PickerAction). */
    override val effectChannel: Callback = TransitionReducer(9)

    /** The first State: loading, no categories. */
    override val stateMapper: Function1<Any?, Any?> = ContentMapper(10)

    override val effectMapper: Function1<Any?, Any?> = { event ->
        if (event is PrepareSelectedMedia) {
            RunnableEffect { sink -> HandleEventCoroutine(sink, this, event) }
        } else {
            // Any event other than PrepareSelectedMedia, Init included, reloads the catalog.
            RunnableEffect { sink -> LoadStickersAction(sink, this) }
        }
    }

    /**
     * Init is not a PrepareSelectedMedia, so the first effect loads stickers. This property must
     * be declared after effectMapper, because initializers run in order of declaration.
     */
    override val initialEffect: Action = effectMapper(Init) as Action

    /**
     * Signals go into a buffered channel. With receiveAsFlow, each signal reaches only one
     * collector, and send suspends while the buffer is full.
     */
    private val signals = Channel<StickerEvent>(Channel.BUFFERED)

    /** The picker's signals to the screen (stickerStoreCollector); the prepared media goes out on events (stickerCollectLatest). */
    val premiumEvents: Flow<StickerEvent> = signals.receiveAsFlow()

    suspend fun send(signal: StickerEvent) = signals.send(signal)

    suspend fun sendWithData(data: WithData) = sendEffect(data)
}

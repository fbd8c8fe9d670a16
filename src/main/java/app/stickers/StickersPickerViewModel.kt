package app.stickers

import app.coroutine5.StickerCatalog
import app.egl.PluginHost
import app.music.ui.TransitionReducer
import app.reel.sink.Action
import app.reel.sink.RunnableEffect
import app.textedit.ContentMapper
import base.BaseViewModel
import callback.Callback

class StickersPickerViewModel(
    val prepareStickerMedia: PluginHost,
    val getStickersByCategoryUseCase: StickerCatalog,
) : BaseViewModel() {
    /** The catalog's reducer (State, PickerAction). */
    override val effectChannel: Callback = TransitionReducer(9)

    /** The first State: loading, no categories. */
    override val stateMapper: Function1<Any?, Any?> = ContentMapper(10)

    /**
     * Only PrepareSelectedMedia prepares media; every other event, whatever its type, runs
     * LoadStickersAction and loads stickers again.
     */
    override val effectMapper: Function1<Any?, Any?> = { event ->
        if (event is PrepareSelectedMedia) {
            RunnableEffect { sink -> HandleEventCoroutine(sink, this, event) }
        } else {
            RunnableEffect { sink -> LoadStickersAction(sink, this) }
        }
    }

    override val initialEffect: Action = effectMapper(Init) as Action

    suspend fun send(signal: StickerEvent) = sendEffect(signal)

    suspend fun sendWithData(data: WithData) = sendEffect(data)
}

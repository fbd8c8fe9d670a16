package app.stickers

import app.coroutine5.StickerCatalog
import app.egl.PluginHost
import app.textedit.ContentMapper
import app.viewmodel.BaseViewModel
import effects.effectHandler

class StickersPickerViewModel(
    val prepareStickerMedia: PluginHost,
    val getStickersByCategoryUseCase: StickerCatalog,
) : BaseViewModel() {
    override val router = Screenshot
    override val cache = ContentMapper(10)
    /**
     * Only PrepareSelectedMedia prepares media; every other event, whatever its type, runs
     * LoadStickersAction and loads stickers again.
     */
    override val messages =
        effectHandler { event: PickerEvent ->
            if (event is PrepareSelectedMedia) {
                { sink -> HandleEventCoroutine(sink, this, event) }
            } else {
                { sink -> LoadStickersAction(sink, this) }
            }
        }
    override val stateFlow =
        initialEvents(Init)
}

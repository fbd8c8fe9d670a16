package app.stickers

/**
 * The sticker picker's load: the first effect (StickersPickerViewModel's initialEvents(Init)) and
 * the one the catalog reducer asks for on [RetryAction]; messages runs LoadStickersAction for it.
 */
data object Init : PickerEvent

/** Loading failed for good (the catalog reducer sets RETRY and waits for a [RetryAction]). */
data object LoadFailed : PickerAction

/** Load the stickers again (LoadStickersAction sends it after a failed load). */
class RetryAction : PickerAction

/** A one-off signal of the sticker picker to the screen around it (PremiumEventCollector's sticker kind). */
interface StickerEvent

/** Selected media is being prepared (HandleEventCoroutine's first signal): the screen starts "StickerPicker". */
data object PickerNoop : StickerEvent

/** Preparing ended, on both paths (HandleEventCoroutine's hideBanner): the screen ends "StickerPicker". */
data object PickerDismissed : StickerEvent

/** Preparing failed: the screen shows the error snackbar. */
data object PickerDone : StickerEvent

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

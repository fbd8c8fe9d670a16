package app.stickers

/** An event the sticker picker's view model handles (StickersPickerViewModel's messages): a sticker picked, PrepareSelectedMedia. */
interface PickerEvent

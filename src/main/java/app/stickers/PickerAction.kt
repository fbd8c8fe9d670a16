package app.stickers

/** An event of the sticker picker: its content loaded (OnContentLoaded), a sticker selected (MediaSelected). */
interface PickerAction

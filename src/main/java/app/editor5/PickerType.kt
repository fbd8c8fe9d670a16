package app.editor5

/** A picker the editor opens (Sticker: the sticker panel), carrying the handler of its result. */
interface PickerType

package editor

/** The state of the reels maker's selected item that its effects carry (OnTextEditedEffect, OnColorPickerEffect, ...); no file reads a member of it. */
interface ItemState

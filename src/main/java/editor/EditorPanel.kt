package editor

/** A panel of the reels maker's editor, as its effects carry it (OnTextEditedEffect); no file reads a member of it. */
interface EditorPanel

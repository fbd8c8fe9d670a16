package reels

/** An action of the reel editor that opens an overlay over it: the media picker, the text editor, a save prompt. */
interface OverlayAction

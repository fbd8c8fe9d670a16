package reels

/** An edit of the reel editor's items: an item to add (AddItem) or one added (AddedItem). */
interface Session

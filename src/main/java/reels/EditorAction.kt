package reels

import java.util.UUID

/** An edit of the reel that AsyncEffectHandler starts on the maker's world controller (its kinds 0 to 3). */
sealed interface EditorAction

data class SeekAction(val time: Long) : EditorAction

data class ClearSlotAction(val slotId: UUID) : EditorAction

data class ReplaceSlotMediaAction(val slotId: UUID, val uri: String) : EditorAction

data class SetSlotMediaAction(val slotId: UUID, val uri: String) : EditorAction

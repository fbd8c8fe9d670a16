/*
 * Starts one editor action on the ReelsMakerController passed in, with kind picking the call: 0
 * seeks to the action's time, 1 clears its slot, 2 replaces its slot media with its uri, and any
 * other value sets slot media.
 */
package reels

import app.commands.ReelsMakerController

// kind selects which editor action is started asynchronously on the app
class AsyncEffectHandler(private val action: EditorAction, private val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts the action to the type its kind expects, so a mismatched action throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val time = (action as SeekAction).time
                (p1 as ReelsMakerController).seek(time)
            }
            1 -> {
                val slotId = (action as ClearSlotAction).slotId
                (p1 as ReelsMakerController).clearSlot(slotId)
            }
            2 -> {
                val replaceAction = action as ReplaceSlotMediaAction
                val slotId = replaceAction.slotId
                val uri = replaceAction.uri
                (p1 as ReelsMakerController).replaceSlotMedia(slotId, uri)
            }
            else -> {
                val setAction = action as SetSlotMediaAction
                val slotId = setAction.slotId
                val uri = setAction.uri
                (p1 as ReelsMakerController).setSlotMedia(slotId, uri)
            }
        }
    }
}

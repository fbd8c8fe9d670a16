package app.export

/**
 * The story export top bar's clicks, remembered per action (TopBarSlotLambda kind 0: back;
 * SlotLambda kind 0: the share button). Both kinds run the action.
 */
class ActionLambda(
    private val kind: Int,
    private val action: Function0<*>,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0, 1 -> action.invoke()
        }
    }
}

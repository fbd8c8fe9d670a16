package app.export

import androidx.compose.runtime.Composer

/**
 * Content for one slot, chosen by kind: 0 draws a button around ActionLambda(1, action), 1 passes
 * action on unwrapped with a fill modifier, and any other value draws an ItemRow.
 * Built: kind 0 (the story export top bar's share button); the rest wait in SlotLambdaRoles.kt.
 */
class SlotLambda(
    val kind: Int,
    val action: Function0<*>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(scope: Any?, composer: Any?, flags: Any?): Any? {
        when (kind) {
            0 -> {
                val composerImpl = composer as T.r_2
                composerImpl.startReplaceGroup(-583171672)
                val changed = composerImpl.changed(action)
                var remembered = composerImpl.rememberedValue()
                // The wrapper is rebuilt only when action changes or the slot still holds Composer.Empty,
                // so an unchanged action keeps the same onClick instance.
                if (changed || remembered == Composer.Empty) {
                    remembered = ActionLambda(1, action)
                    composerImpl.updateRememberedValue(remembered)
                }
                val onClick = remembered as Function0<*>
                composerImpl.endReplaceGroup()
                O.x0_2.a(onClick, null, false, null, ComposableSingletons.ButtonContent, composerImpl, 24576, 14)
                return Unit
            }
        }
        return Unit
    }
}

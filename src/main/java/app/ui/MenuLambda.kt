/*
 * Acts as a two-argument callback whose meaning depends on its kind. Kind 2 takes a flag and a
 * Color: true stores the color as the selected color and sends UpdateSelectedColorIndex(3) to the
 * current sink, and false stores it only as the preview color. Kind 7 acts as composable content
 * that shows AnalyzingScreenHost for the current AnalyzingState, passing it a remembered navigate
 * action.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import app.ui.settings.DispatchAction as NavigateAction
import app.reel.sink.Sink
import app.editor.action2.UpdateSelectedColorIndex
import app.navigation.RouteNavigator as Navigator
import app.onboarding.AnalyzingScreenHost
import app.onboarding.analyzing2.AnalyzingState
import app.subscription.SubscriptionViewModel

class MenuLambda(
    private val owner: Any?,
    private val holder: Any?,
    private val extra: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * The view model goes to owner, analyzingState to holder and the navigator to extra, which is
     * where the composable branch reads them.
     */
    internal constructor(viewModel: SubscriptionViewModel, navigator: Navigator, analyzingState: State<*>) :
        this(viewModel, analyzingState, navigator, 7)

    /**
     * The colors are stored crosswise: previewColor goes to owner and selectedColor to holder, and
     * the kind 2 branch relies on that order.
     */
    constructor(selectedColor: MutableState<Color>, previewColor: MutableState<Color>, sink: State<Sink>) :
        this(previewColor, selectedColor, sink, 2)

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            // Kinds 0, 1 and 3 to 6 are not built yet: MenuLambdaRoles.kt (README).
            0, 1, 3, 4, 5, 6 -> throw NoWhenBranchMatchedException()
            2 -> {
                val booleanValue = first as Boolean
                val argument = second as Color
                if (booleanValue) {
                    (holder as MutableState<Color>).value = argument
                    (extra as State<Sink>).value.invoke(UpdateSelectedColorIndex(3))
                } else {
                    (owner as MutableState<Color>).value = argument
                }
            }
            else -> {
                val composer = first as Composer
                // When the low two bits of the flags equal 2 and the composer is skipping, the
                // screen is skipped.
                if (((second as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val listItem = (holder as State<*>).value as AnalyzingState
                    composer.startReplaceGroup(1823707704)
                    val subscription = owner as SubscriptionViewModel
                    val subscriptionChanged = composer.changedInstance(subscription)
                    val navigator = extra as Navigator
                    val changed = subscriptionChanged or composer.changedInstance(navigator)
                    var action = composer.rememberedValue()
                    // The action is rebuilt if the view model or the navigator instance changed,
                    // or if nothing has been remembered yet, so it always holds the current
                    // navigator.
                    if (changed || action === Composer.Empty) {
                        action = NavigateAction(subscription, navigator, 3)
                        composer.updateRememberedValue(action)
                    }
                    val function = action as () -> Unit
                    composer.endReplaceGroup()
                    AnalyzingScreenHost(listItem, function, composer, 0)
                }
            }
        }
    }
}

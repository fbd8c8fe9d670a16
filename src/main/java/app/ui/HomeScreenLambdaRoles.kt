/*
 * Runs one of several composable bodies chosen by caseIndex. Each case reads its three arguments
 * as a scope, the Composer and the changed flags, and reads the single captured value as the data
 * it draws. Case 1 lays out a list item, and cases 2 and 3 draw inside an animated visibility
 * scope. Case 4 ties the system UI controller to a style-updating effect and composes the home
 * content around a remembered navigation controller.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import compat.compose
import compat.composeValue
import com.landetia.android.app.compose.components.AnalyticsHandler
import app.core.SelectTemplateSource
import app.ui.IntroStateProvider
import app.home.TemplateEffectFactory
import app.items.ReelItem
import app.items.TemplateItem
import app.lambdas.ComposableContentLambda
import app.reel.sink.UpdateBuilder
import survey.screen.SurveyState
import survey.screen.SurveyViewModel
import app.survey.effects.SurveyEffects
import app.survey.ui.SurveyCard
import app.system.ContentHolder
import app.system.SystemUiController
import app.service.NavBarStyleUpdater
import app.templates.CategoryIds
import app.categories.Template
import app.categories.TemplateCategory
import app.templates.TemplateIds
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope

// The compiled-form cases (1 to 4) of the merged HomeScreenLambda that are not built (README): they call
// library composables through short names (I7.b_2, O.t1_2, E5.h_2, B.f0_2, v.u0_2). Case 0, the templates
// tab's update step, and case 5, the survey dialog, are built in HomeScreenLambda.kt.
class HomeScreenLambda(
    private val captured: Any?,
    private val caseIndex: Int,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Each case returns Unit. p2 is the changed-flags bitmask; only case 1 reads it, and the
     * others just convert it.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val modifier = Modifier
        val empty = Composer.Empty
        when (caseIndex) {
            1 -> {
                val content = p0 as LazyItemScope
                val sccp: Composer = p1 as Composer
                val default: Int = (p2 as Number).toInt()
                // Skipping is allowed only when the flags have bit 0x10 set and bit 0x01 clear.
                // Flags 0x10 give 0x10 xor 0x10 = 0 and may skip; flags 0x11 give 0x01 and always
                // compose.
                if (((default and 0x11) xor 0x10) == 0) {
                    if (sccp.skipping) {
                        sccp.skipToGroupEnd()
                        return Unit
                    }
                }
                I7.b_2.f(sccp, androidx.compose.foundation.layout.d_2.d(modifier, (captured as B.f0_2).a()))
                return Unit
            }
            2 -> {
                val scope = p0 as AnimatedVisibilityScope
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // The captured holder's current content is invoked directly with changed flags 0.
                // A value that is not a (Composer, Int) -> Unit fails at the cast.
                val content = (captured as ContentHolder).content.value as (Composer, Int) -> Unit
                content.invoke(composer, 0)
                return Unit
            }
            3 -> {
                val scope = p0 as AnimatedVisibilityScope
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // The colour is read from the captured state on each composition and passed as its
                // packed Long, along with a 36f size centred within the modifier.
                val color = ((captured as v.u0_2).T_3.value as Color).value.toLong()
                val alignment = Alignment.Center
                O.t1_2.b(
                    androidx.compose.foundation.layout.d_2.i(
                        androidx.compose.foundation.layout.b_2.a.a(modifier, alignment),
                        36f
                    ),
                    color, 2f, 0L, 0, composer, 384, 24
                )
                return Unit
            }
            4 -> {
                val controller = p0 as SystemUiController
                val sccp: Composer = p1 as Composer
                (p2 as Number).toInt()
                sccp.startReplaceGroup(-128458503)
                val controllerChanged = sccp.changedInstance(controller)
                var styleEffect = sccp.rememberedValue()
                // The NavBarStyleUpdater is rebuilt only on first composition or when a different
                // controller instance arrives. LaunchedEffect, keyed on both the controller and
                // the updater, then restarts its coroutine with the new one.
                if (controllerChanged || styleEffect === empty) {
                    styleEffect = NavBarStyleUpdater(controller, null)
                    sccp.updateRememberedValue(styleEffect)
                }
                sccp.endReplaceGroup()
                sccp.compose { LaunchedEffect(controller, styleEffect as suspend CoroutineScope.() -> Unit) }
                // The nav controller is remembered, so it survives recomposition. It is handed,
                // together with the captured Modifier, to the content lambda built below.
                val navController = sccp.composeValue { rememberNavController() }
                val contentModifier = captured as Modifier
                E5.h_2.i(
                    sccp.composeValue {
                        rememberComposableLambda(
                            -2131651157,
                            true,
                            ComposableContentLambda(5, navController, contentModifier)
                        )
                    },
                    sccp,
                    6
                )
                return Unit
            }
        }
    }
}

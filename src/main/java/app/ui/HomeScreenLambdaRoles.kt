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

// The compiled-form cases (1 to 5) of the merged HomeScreenLambda that are not built yet (README):
// they call library composables through short names (I7.b_2, O.t1_2, E5.h_2, y5.a_2, B.f0_2,
// v.u0_2) and the 4-argument IntroStateProvider(.., 5). Case 0, the templates tab's update step, is
// built in HomeScreenLambda.kt.
class HomeScreenLambda(
    private val captured: Any?,
    private val caseIndex: Int,
) : (Any?, Any?, Any?) -> Any? {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val modifier = Modifier
        val empty = Composer.Empty
        when (caseIndex) {
            // When the change bits say nothing changed ((default and 0x11) == 0x10) and the
            // composer allows skipping, the item is not redrawn. For example, 0x10 gives 0 and may
            // skip, while 0x11 gives 0x01 and always draws.
            1 -> {
                val content = p0 as LazyItemScope
                val sccp: Composer = p1 as Composer
                val default: Int = (p2 as Number).toInt()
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
                val content = (captured as ContentHolder).content.value as (Composer, Int) -> Unit
                // The stored content is read when this runs and invoked with a changed mask of 0,
                // so it gets no skip hints.
                content.invoke(composer, 0)
                return Unit
            }
            3 -> {
                val scope = p0 as AnimatedVisibilityScope
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val color = ((captured as v.u0_2).T_3.value as Color).value.toLong()
                val alignment = f0.b_2.O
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
                // The group key must stay the same on every composition so the remembered updater
                // is found again.
                sccp.startReplaceGroup(-128458503)
                val controllerChanged = sccp.changedInstance(controller)
                var styleEffect = sccp.rememberedValue()
                // A new NavBarStyleUpdater is built only on the first composition or when a
                // different controller instance arrives. Otherwise LaunchedEffect keeps receiving
                // the same block.
                if (controllerChanged || styleEffect === empty) {
                    styleEffect = NavBarStyleUpdater(controller, null)
                    sccp.updateRememberedValue(styleEffect)
                }
                sccp.endReplaceGroup()
                // Keyed on controller, so the effect restarts only when the controller changes.
                sccp.compose { LaunchedEffect(controller, styleEffect as suspend CoroutineScope.() -> Unit) }
                // The same NavController is kept across recompositions of this block.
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
            else -> {
                val backStackEntry = p0 as NavBackStackEntry
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // This group is closed at the end of the branch, and the start and end calls must
                // stay balanced.
                composer.startReplaceGroup(488275910)
                val surveyVm = composer.composeValue { hiltViewModel<SurveyViewModel>() }
                val analytics = composer.consume(LocalAnalyticsHandler) as AnalyticsHandler
                composer.startReplaceGroup(1401227140)
                var rememberedShowCard = composer.rememberedValue()
                // showSurveyCard is created once as false and kept across recompositions. This
                // block never resets it.
                if (rememberedShowCard === empty) {
                    rememberedShowCard = mutableStateOf(false)
                    composer.updateRememberedValue(rememberedShowCard)
                }
                val showSurveyCard = rememberedShowCard as MutableState<Boolean>
                composer.endReplaceGroup()
                composer.startReplaceGroup(1401229713)
                // `or` is used instead of `||` so both change checks always run and record their
                // values. Short-circuiting would leave the second value unrecorded.
                val entryChanged = composer.changedInstance(backStackEntry) or composer.changedInstance(analytics)
                var introEffect = composer.rememberedValue()
                if (entryChanged || introEffect === empty) {
                    introEffect = IntroStateProvider(backStackEntry, analytics, showSurveyCard, 5)
                    composer.updateRememberedValue(introEffect)
                }
                composer.endReplaceGroup()
                // Keyed on Unit, so this runs once while the block stays composed. A rebuilt
                // introEffect is not picked up until the block leaves composition and enters
                // again.
                composer.compose { DisposableEffect(Unit, introEffect as DisposableEffectScope.() -> DisposableEffectResult) }
                composer.startReplaceGroup(1401245357)
                val navController = captured as NavHostController
                // changed compares the view model by equals, while changedInstance compares the
                // controller by identity.
                val vmChanged = composer.changed(surveyVm) or composer.changedInstance(navController)
                var surveyEffect = composer.rememberedValue()
                if (vmChanged || surveyEffect === empty) {
                    surveyEffect = SurveyEffects(surveyVm, navController, showSurveyCard, null)
                    composer.updateRememberedValue(surveyEffect)
                }
                composer.endReplaceGroup()
                // Keyed on Unit like the effect above, so a rebuilt surveyEffect does not restart
                // the running one.
                composer.compose { LaunchedEffect(Unit, surveyEffect as suspend CoroutineScope.() -> Unit) }
                val surveyState = y5.a_2.y(surveyVm.state, composer, 0).value as SurveyState
                composer.compose { SurveyCard(surveyState) }
                composer.endReplaceGroup()
                return Unit
            }
        }
    }
}

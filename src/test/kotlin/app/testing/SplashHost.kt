package app.testing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ui4.LiftAppContent
import app.ui4.LocalSplashState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import splashstate.SplashVisibility

/**
 * As MainActivity's content (ContentLambda2 kinds 5 and 6): the activity's splash step, by default one that stays
 * showing, as MainActivity's does under Robolectric (its exit animation never ends), around the system bars' holders.
 */
@Composable
fun SplashHost(splash: StateFlow<SplashVisibility> = MutableStateFlow(SplashVisibility.Showing), content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalSplashState provides splash) { LiftAppContent(content) }
}

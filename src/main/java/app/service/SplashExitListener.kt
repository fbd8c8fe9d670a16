package app.service

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import com.landetia.android.app.presentation.MainActivity
import splashstate.SplashVisibility

/**
 * MainActivity's splash: kept on screen while its state is Showing; on exit the splash view fades
 * out and HideOnAnimationEndListener removes it and marks the state Hidden.
 */
class SplashExitListener(private val activity: MainActivity) :
    SplashScreen.KeepOnScreenCondition, SplashScreen.OnExitAnimationListener {

    override fun shouldKeepOnScreen(): Boolean = activity.showingState.value == SplashVisibility.Showing

    override fun onSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider) {
        splashScreenViewProvider.view.animate()
            .alpha(0f)
            .setListener(HideOnAnimationEndListener(splashScreenViewProvider, activity))
            .start()
    }
}

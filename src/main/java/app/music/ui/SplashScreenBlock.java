package app.music.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;
import app.flow13.SplashScreenKt;
import app.navigation.Page;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A restart lambda of a compiled-form composable: when the composable's scope is recomposed, it
 * calls the composable again with the same arguments. Kind 8: the dashboard screen,
 * app.flow13.SplashScreenKt.SplashScreen(controller, page).
 */
public final class SplashScreenBlock implements Function2<Composer, Integer, Unit> {
    private final Object first;
    private final int changed;
    private final int kind;
    private final Object second;

    public SplashScreenBlock(Object first, int changed, int kind, Object second) {
        this.first = first;
        this.changed = changed;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        SplashScreenKt.SplashScreen((NavHostController) first, (Page) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

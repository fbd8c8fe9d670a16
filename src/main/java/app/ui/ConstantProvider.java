package app.ui;

import com.appsflyer.AppsFlyerLib;
import kotlin.jvm.functions.Function0;

/**
 * Supplier of fixed values chosen by kind: log message strings, type descriptors, default
 * providers, or exceptions for composition locals that are not present.
 */
public final class ConstantProvider implements Function0 {
    public final int kind;

    public ConstantProvider(int kind) {
        this.kind = kind;
    }

    @Override 
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return "Navigation: ";
            case 4:
                return AppsFlyerLib.getInstance();
            case 6:
                throw new IllegalStateException("AppSnackbarController is not present. Set it up using AppSnackBar {  } composable wrapper");
            case 7:
                throw new IllegalStateException("CompositionLocal LocalColorInputOverlayController not present");
            case 8:
                throw new IllegalStateException("LoadingOverlayController is not present");
            case 9:
                throw new IllegalStateException("CompositionLocal OverlayLayoutController not present");
            case 10:
                throw new IllegalStateException("CompositionLocal SplashLoadState not present");
            case 11:
                throw new IllegalStateException("CompositionLocal LocalSystemUiController not present");
            case 12:
                throw new IllegalStateException("CompositionLocal TextInputOverlayController not present");
            case 13:
                return "No <Selected> entry exists. Creating";
            case 14:
                return "Ignored refresh";
            case 15:
                androidx.compose.runtime.ProvidableCompositionLocal playerCacheLocal = app.media6.VideoHostKt.getPlayerCacheLocal();
                // Kind 15 always returns null, after reading VideoHost's playerCacheLocal, which
                // initialises that class.
                return null;
            case 16:
                return "Closed";
            case 17:
                return "Scanner connected";
            case 19:
                return "Initial update";
            case 1:
            case 2:
            case 3:
            case 5:
            case 18:
            case 20: case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28:
                // The kinds not built yet (ConstantProviderRoles.java).
                throw new kotlin.NoWhenBranchMatchedException();
            default:
                // Any kind outside 0 to 28: the GL extensions header (ConstantProviderRoles.java), not built yet.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}

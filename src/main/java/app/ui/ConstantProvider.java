/*
 * Maps an integer kind to a value produced on demand: fixed message strings, the AppsFlyerLib
 * instance, kotlinx.serialization serializers for enums and singleton objects, or an exception for
 * kinds that must not be reached. Each invoke recomputes its result, so the ObjectSerializer kinds
 * construct a new serializer on every call. IntroEventHandler passes kind 0 as the message
 * supplier for its log call.
 */
package app.ui;

import app.datatypes.AdjustType;
import app.datatypes.CenterAlign;
import app.datatypes.GradientModeRadial;
import app.datatypes.LeftAlign;
import app.datatypes.NoneFill;
import app.datatypes.PremiumType;
import app.datatypes.RightAlign;
import app.profile.CropMaskShape;
import app.survey.stats.SurveyId;
import com.appsflyer.AppsFlyerLib;
import com.landetia.android.app.compose.components.AnalyticsHandlerKt;
import com.landetia.android.app.core.model.data.FilterName;
import java.lang.annotation.Annotation;
import kotlinx.serialization.internal.EnumsKt;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlin.jvm.functions.Function0;

public final class ConstantProvider implements Function0 {
    /**
     * Fixed at construction; any value the switch does not list falls to the default branch and
     * throws.
     */
    public final int kind;

    public ConstantProvider(int kind) {
        this.kind = kind;
    }

    @Override 
    public Object invoke() {
        // The cases are not in numeric order; kind 1 sits with the serializers and kind 5 near the
        // end, so find a kind by its case label.
        switch (this.kind) {
            case 0:
                // Kinds 0, 13, 14, 16, 17 and 19 return fixed strings, so a receiver such as
                // Logger2 in IntroEventHandler gets the text only when it invokes the provider.
                return "Navigation: ";
            case 4:
                // Returns the library's shared instance rather than creating one.
                return AppsFlyerLib.getInstance();
            case 6:
                // Kinds 6 to 12 never return a value; each throws IllegalStateException naming the
                // controller or composition local that was not provided.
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
                // Each enum serializer takes a serial name and the enum's values() array, and
                // values() yields a fresh array on every call.
                return EnumsKt.createSimpleEnumSerializer("com.landetia.android.app.core.model.survey.Survey", SurveyId.values());
            case 20:
                return EnumsKt.createSimpleEnumSerializer("com.landetia.android.app.core.model.data.CropName", CropMaskShape.values());
            case 21:
                return EnumsKt.createSimpleEnumSerializer("com.landetia.android.app.core.model.data.FilterName", FilterName.values());
            case 22:
                return EnumsKt.createSimpleEnumSerializer("com.landetia.android.app.core.model.datatypes.Adjust", AdjustType.values());
            case 23:
                // Object serializers take a serial name, the single instance and no annotations,
                // so decoding yields that same instance.
                return new ObjectSerializer("ColorFill.None", NoneFill.INSTANCE, new Annotation[0]);
            case 24:
                return new ObjectSerializer("Gradient.Mode.Radial", GradientModeRadial.INSTANCE, new Annotation[0]);
            case 25:
                return EnumsKt.createSimpleEnumSerializer("com.landetia.android.app.core.model.datatypes.PremiumType", PremiumType.values());
            case 26:
                return new ObjectSerializer("TextAlign.Center", CenterAlign.INSTANCE, new Annotation[0]);
            case 27:
                return new ObjectSerializer("TextAlign.Left", LeftAlign.INSTANCE, new Annotation[0]);
            case 28:
                return new ObjectSerializer("TextAlign.Right", RightAlign.INSTANCE, new Annotation[0]);
            case 5:
                // Reads the analytics composition local before throwing, so its holding class is
                // initialised even though this kind never returns.
                androidx.compose.runtime.ProvidableCompositionLocal analyticsLocal = AnalyticsHandlerKt.getLocalAnalyticsHandler();
                throw new IllegalStateException("CompositionLocal LocalAnalyticsHandler is not present");
            case 2:
            case 3:
            case 18:
                // The kinds not built yet (ConstantProviderRoles.java).
                throw new kotlin.NoWhenBranchMatchedException();
            default:
                // Any kind outside 0 to 28: the GL extensions header (ConstantProviderRoles.java), not built yet.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}

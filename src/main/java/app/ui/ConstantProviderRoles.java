package app.ui;

import app.controller.ControllerFactory;
import app.controller.TypeDescriptor;
import app.datatypes.AdjustType;
import app.datatypes.CenterAlign;
import app.datatypes.GradientModeRadial;
import app.datatypes.LeftAlign;
import app.datatypes.NoneFill;
import app.datatypes.PlanType;
import app.datatypes.RightAlign;
import app.layout.Dp;
import app.media6.VideoHost;
import app.profile.CropMaskShape;
import app.profile.Filter;
import app.render9.GlRenderer;
import app.runtime.ComposerHolder;
import runtime.ComposerUtils;
import app.scan.ScannerState;
import app.survey.stats.SurveyId;
import com.appsflyer.AppsFlyerLib;
import java.lang.annotation.Annotation;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.jvm.functions.Function0;

// The kinds of the merged ConstantProvider that are not built yet (README), moved here verbatim: 1 and
// 20-28 (serializer descriptors of classes still out), 2-3 (composer defaults), 5 (the analytics local,
// private), 18 (the scanner state) and the default (the GL renderer). ConstantProvider.java keeps the others.
// Session 49: kinds 1, 20, 22-24 and 26-28 are back there (ControllerFactory.createEnum is kotlinx-serialization's
// createSimpleEnumSerializer, TypeDescriptor its ObjectSerializer); 21 and 25 wait on Filter and PlanType.
// Session 50: 21 and 25 are back there too (rule 1: app.profile.Filter is the built FilterName, the serial name
// it gives; PlanType is a Kotlin typealias of app.datatypes.PremiumType, which Java names directly).
// Session 52: 5 is back there too (ProvidableLocal is Compose's ProvidableCompositionLocal; Java reads the Kotlin
// top-level LocalAnalyticsHandler through its getter).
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
            case 2:
                // Kinds 2 and 3 build default providers holding false and a zero Dp.
                return ComposerUtils.provide(Boolean.FALSE, ComposerHolder.DEFAULT);
            case 3:
                return ComposerUtils.provide(new Dp(0), ComposerHolder.DEFAULT);
            case 18:
                return ScannerState.INSTANCE;
            // Any kind outside 0 to 28 returns the GL extensions header, after reading
            // GlRenderer.stateUpdater.
            default:
                AtomicIntegerFieldUpdater stateUpdater = GlRenderer.stateUpdater;
                return "Supported GL Extensions:";

        }
    }
}

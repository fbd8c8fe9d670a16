/*
 * A no-argument provider whose fixed kind selects the value it returns. Kinds 2 and 3 return
 * composer-provided defaults: false and a zero Dp, both against ComposerHolder.DEFAULT. Kind 18
 * returns the scanner state singleton, and any other kind returns the heading text for the GL
 * extension listing.
 */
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

// The kinds of the merged ConstantProvider that are not built (README): 2-3 (composer defaults), 18 (the scanner
// state) and the default (the GL renderer). ConstantProvider.java keeps the others.
public final class ConstantProvider implements Function0 {
    public final int kind;

    /**
     * The kind is set once at construction, but each invoke runs the switch again, so kinds 2 and
     * 3 call ComposerUtils.provide anew every time.
     */
    public ConstantProvider(int kind) {
        this.kind = kind;
    }

    @Override 
    public Object invoke() {
        switch (this.kind) {
            case 2:
                return ComposerUtils.provide(Boolean.FALSE, ComposerHolder.DEFAULT);
            case 3:
                return ComposerUtils.provide(new Dp(0), ComposerHolder.DEFAULT);
            case 18:
                return ScannerState.INSTANCE;
            default:
                // GlRenderer's static updater is read before the text is returned, so the JVM
                // loads and initialises GlRenderer if it has not done so yet.
                AtomicIntegerFieldUpdater stateUpdater = GlRenderer.stateUpdater;
                return "Supported GL Extensions:";

        }
    }
}

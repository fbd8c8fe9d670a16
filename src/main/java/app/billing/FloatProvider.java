/*
 * Adapts a ProgressState into a zero-argument function that returns its current value as a float,
 * so the value is read on each invoke call rather than once when the provider is built.
 */
package app.billing;

import animation.ProgressState;
import kotlin.jvm.functions.Function0;
import templates.TemplatePreviewScreen;

public final class FloatProvider implements Function0 {
    public final int type;
    public final ProgressState state$delegate;

    public FloatProvider(ProgressState param, int p1) {
        this.type = p1;
        this.state$delegate = param;
    }

    @Override
    public final Object invoke() {
        ProgressState progressState = this.state$delegate;
        switch (this.type) {
            case 0: {
                int screensStable = SubscriptionScreens.stable;
                return ((Number) progressState.getValue()).floatValue();
            }
            case 1:
                return ((Number) progressState.getValue()).floatValue();
            case 2: {
                int previewStable = TemplatePreviewScreen.stable;
                return ((Number) progressState.getValue()).floatValue();
            }
            case 3:
                return ((Number) progressState.getValue()).floatValue();
            case 4:
                return ((Number) progressState.getValue()).floatValue();
            case 5:
                return ((Number) progressState.getValue()).floatValue();
            default:
                return ((Number) progressState.getValue()).floatValue();
        }
    }
}

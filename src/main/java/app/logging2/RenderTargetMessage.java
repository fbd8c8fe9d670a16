/*
 * Builds a log message on demand about a render target that is being skipped. Kind 0 reports a
 * null image and any other kind reports a zero-sized target; both append the target's text form.
 */
package app.logging2;

import app.render.Image;
import kotlin.jvm.functions.Function0;

public final class RenderTargetMessage implements Function0<String> {
    public final int kind;
    public final Image target;

    public RenderTargetMessage(Image imageSource, int i) {
        this.kind = i;
        this.target = imageSource;
    }

    @Override // kotlin.jvm.functions.Function0
    public final String invoke() {
        switch (this.kind) {
            case 0:
                // String concatenation renders a null target as the text null, so building the
                // message never throws.
                return "RenderTarget image is null, skipping " + this.target;
            default:
                return "RenderTarget is zero sized, skipping " + this.target;
        }
    }
}

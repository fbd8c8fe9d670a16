/*
 * Restart lambda for composables that take a single Modifier. It is called with a Composer and an
 * Integer, re-calls one of eight composables with the captured Modifier and adjusted flags, and
 * returns Unit. The captured kind picks the target: 0 to 6 each name one composable, and every
 * other value falls to QueryHelper.Content.
 */
package app.flow6;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.config2.SplashScreen;
import app.core.ComposeUtils;
import app.settings.SettingsScreenKt;
import app.dradelix.StoriesPreviewKt;
import app.templates.TemplateUtils;
import app.ui.paywall.QueryHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    /**
     * Target selector. Values 0 through 6 each have their own case, and anything else reaches the
     * default branch.
     */
    public final int kind;
    public final androidx.compose.ui.Modifier content;
    public final int flags;

    public ContentLambda(int flags, int kind, androidx.compose.ui.Modifier content) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        switch (kind) {
            case 0: {
                // Every branch ORs 1 into the stored flags before updateChangedFlags, so any
                // change to flag handling has to be repeated in all eight branches.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProjectListScreens.renderTitle(this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SplashScreen.LoadingIndicator(this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StoriesPreviewKt.showSendMessageRow(this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreenKt.showSettingsTitle(this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SettingsScreenKt.showVersion(this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposeUtils.TryButton(this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TemplateUtils.Content(this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Kind 7, 8, -1 or any other value without its own case lands here.
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                QueryHelper.Content(this.content, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}

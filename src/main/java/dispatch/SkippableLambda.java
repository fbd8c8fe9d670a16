/*
 * Wraps a ComposableLambda as a Function2 that either skips its composition group or runs the
 * lambda with changed flags of 0. invoke reads its int argument as changed flags, and only when
 * the low two bits equal binary 10 and the ComposerImpl reports skipping does it call
 * skipToGroupEnd instead of the content.
 */
package dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SkippableLambda implements Function2 {

    /**
     * Picks a switch branch, but every branch runs the same steps, so any id, in range or not,
     * behaves identically.
     */
    public final int id;
    public final ComposableLambda content;

    public SkippableLambda(ComposableLambda composableLambda, int i) {
        this.id = i;
        this.content = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Worked values: 2 and 6 give (intValue & 3) == 2 and may skip; 0, 1 and 3 give 0, 1 and 3
        // and always run the content.
        int intValue = ((Number) obj2).intValue();
        // Skips to the group end when nothing changed and the composer may skip; otherwise runs the content.
        switch (this.id) {
            case 0:
                if ((intValue & 3) == 2) {
                    // The cast to ComposerImpl happens only after the mask test passes, so another
                    // Composer type is accepted when the content runs.
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The content always gets 0 as its changed flags, whatever int this invoke
                // received.
                Integer noChange = 0;
                content.invoke(composer, noChange);
                break;
            case 1:
                if ((intValue & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                Integer noChange2 = 0;
                content.invoke(composer, noChange2);
                break;
            case 2:
                if ((intValue & 3) == 2) {
                    ComposerImpl composerImpl5 = (ComposerImpl) composer;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                Integer noChange3 = 0;
                content.invoke(composer, noChange3);
                break;
            case 3:
                if ((intValue & 3) == 2) {
                    ComposerImpl composerImpl6 = (ComposerImpl) composer;
                    if (composerImpl6.getSkipping()) {
                        composerImpl6.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                Integer noChange4 = 0;
                content.invoke(composer, noChange4);
                break;
            default:
                if ((intValue & 3) == 2) {
                    ComposerImpl composerImpl9 = (ComposerImpl) composer;
                    if (composerImpl9.getSkipping()) {
                        composerImpl9.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                Integer noChange5 = 0;
                content.invoke(composer, noChange5);
                break;
        }
        // Both the skip path and the run path return Unit.
        return Unit.INSTANCE;
    }
}

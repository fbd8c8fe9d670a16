/*
 * Composable body run through ComposeLambdaHolder. It either skips when Compose allows it, or
 * remembers one modifier lambda and passes a modifier built from it to QueryHelper.show. It always
 * returns Unit.
 */
package app.service;

import androidx.compose.runtime.Composer;
import app.lambdas.ContentModifierLambda;
import app.modifier.ModifierCompanion;
import app.semantics.CollectFloatContinuationB;
import app.ui.paywall.QueryHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public static final ContentLambda INSTANCE = new ContentLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of the change flags equal 2 and the
        // composer reports skipping. With flags 2 and skipping true it skips; with flags 0 it
        // composes.
        if ((intValue & 3) != 2 || !((androidx.compose.runtime.Composer) composer).getSkipping()) {
            androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
            // startReplaceGroup and endReplaceGroup have to stay paired, so that the remembered
            // slot is stored under the same group key on every pass.
            composerImpl.startReplaceGroup(-1885709283);
            Object remembered = composerImpl.rememberedValue();
            // A ContentModifierLambda is created only when L() returns the Composer.Empty sentinel, then
            // stored with f0 so later passes reuse it.
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new ContentModifierLambda(3);
                composerImpl.updateRememberedValue(remembered);
            }
            composerImpl.endReplaceGroup();
            // Because the same remembered Function1 instance is passed on each recomposition, the
            // argument does not change between passes.
            QueryHelper.show(CollectFloatContinuationB.create(ModifierCompanion.instance, false, (Function1) remembered), composerImpl, 0);
        } else {
            ((androidx.compose.runtime.Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

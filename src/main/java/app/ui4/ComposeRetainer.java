/*
 * Stores a ComposableLambda and uses its kind field to choose which composable host to call with
 * it when Compose invokes this as a (composer, changed) function. Kind 0 calls
 * DialogHostKt.DialogHost, 1 calls AppDialogHostKt.LiftAppContent, 2 calls QueryHelper.render, and
 * any other value calls VideoHost.providePlayerCache. Every branch casts the first argument to
 * Composer, ignores the changed argument, and passes owner with the stored flags after setting
 * their lowest bit and running them through updateChangedFlags.
 */
package app.ui4;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import app.media6.VideoHost;
import app.ui.paywall.QueryHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRetainer implements Function2 {

  /**
   * Selects the target host; every value outside 0 to 2 falls through to providePlayerCache
   * instead of raising an error.
   */
  public final int kind;
  public final androidx.compose.runtime.internal.ComposableLambda owner;
  public final int flags;

  public ComposeRetainer(androidx.compose.runtime.internal.ComposableLambda owner, int flags, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.kind) {
      case 0: {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Flags captured at construction, not the incoming changed value, decide what the host
        // receives; for example, stored flags 6 become 7 before updateChangedFlags.
        int changed = this.flags;
        changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        androidx.compose.runtime.internal.ComposableLambda owner = this.owner;
        DialogHostKt.DialogHost(owner, composer, changed);
        return Unit.INSTANCE;
      }

      case 1: {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changed = this.flags;
        changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        androidx.compose.runtime.internal.ComposableLambda owner = this.owner;
        AppDialogHostKt.LiftAppContent(owner, composer, changed);
        return Unit.INSTANCE;
      }

      case 2: {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changed = this.flags;
        changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        androidx.compose.runtime.internal.ComposableLambda owner = this.owner;
        QueryHelper.render(owner, composer, changed);
        return Unit.INSTANCE;
      }

      default: {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int changed = this.flags;
        changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        androidx.compose.runtime.internal.ComposableLambda owner = this.owner;
        VideoHost.providePlayerCache(owner, composer, changed);
        return Unit.INSTANCE;
      }
    }
  }
}

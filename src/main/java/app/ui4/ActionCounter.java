/*
 * Counts nested onStart/onEnd calls in a Compose int state and keeps a color state that changes
 * only when a sequence begins from zero. Each call logs its reason when it is non-null, and onEnd
 * also keeps the count from going negative.
 */
package app.ui4;

import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import app.media2.MessageSupplier;
import app.logging.Logger2;
import app.reel.MessageThunk;

public final class ActionCounter implements ActionLogger {
  public final androidx.compose.runtime.MutableIntState count = SnapshotIntStateKt.mutableIntStateOf(0);
  public final T.G_2 lastValue;
  public final T.l0_2 colorState;

  public ActionCounter() {
    this.lastValue = SnapshotStateKt.derivedStateOf(new DispatchAction0(this, 1));
    long c = DialogHostKt.defaultHostColor;
    this.colorState = T.s_2.I(
      new m0.u_2(c),
      SnapshotStateKt.structuralEqualityPolicy()
    );
  }

  @Override
  public final void onStart(String reason, m0.u_2 accentColor) {
    androidx.compose.runtime.MutableIntState count = this.count;
    // Only the outermost start sets the color: onStart(a, red) then onStart(b, blue) leaves red,
    // because the second call sees a count of 1.
    if (count.d() == 0) {
      long c;
      if (accentColor != null) {
        c = accentColor.a;
      } else {
        c = DialogHostKt.defaultHostColor;
      }
      this.colorState.setValue(new m0.u_2(c));
    }
    count.f(count.d() + 1);
    if (reason != null) {
      Logger2.log(null, new MessageThunk(reason, 11), 3);
    }
  }

  @Override
  public final void onEnd(String reason) {
    androidx.compose.runtime.MutableIntState count = this.count;
    int n = count.d() - 1;
    count.f(n);
    if (reason != null) {
      Logger2.log(null, new MessageThunk(reason, 10), 3);
    }
    // An unmatched onEnd turns 0 into -1, which logs an error and restores 0.
    if (count.d() < 0) {
      Logger2.error(
        null,
        new MessageSupplier(10),
        3
      );
      count.f(0);
    }
  }
}

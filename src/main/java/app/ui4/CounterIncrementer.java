/*
 * Function0 over a Compose MutableIntState whose action depends on kind: 0 adds one to the counter
 * and returns Unit, and any other kind returns the current value boxed as an Integer.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterIncrementer implements Function0 {

  public final int kind;
  public final androidx.compose.runtime.MutableIntState counter;

  public CounterIncrementer(androidx.compose.runtime.MutableIntState counter, int kind) {
    this.kind = kind;
    this.counter = counter;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        androidx.compose.runtime.MutableIntState counter = this.counter;
        // For example, a counter holding 4 holds 5 afterwards; no upper bound is checked, so
        // Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        counter.setIntValue(counter.getIntValue() + 1);
        return Unit.INSTANCE;
      }
      
      case 1: {
        int value = this.counter.getIntValue();
        return Integer.valueOf(value);
      }
      
      default: {
        int value = this.counter.getIntValue();
        return Integer.valueOf(value);
      }
    }
  }
}

/*
 * Reads a Compose state at invoke time, wraps the value in an object chosen by kind, and passes it
 * to the callback. Kind 0 copies field a of the stored m0.u_2 into a ConfirmColor. Kind 1 converts
 * a Number to float for a ConfirmedValue, and other kinds convert it the same way for a
 * ConfirmPicker.
 */
package app.ui4;

import app.adjust.ConfirmedValue;
import app.filter4.ConfirmPicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateReader implements Function0 {

  public final int kind;
  public final Function1 callback;
  public final androidx.compose.runtime.MutableState state;

  public StateReader(int kind, androidx.compose.runtime.MutableState state, Function1 callback) {
    this.kind = kind;
    this.callback = callback;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        long color = ((m0.u_2) this.state.getValue()).a;
        ConfirmColor cc = new ConfirmColor(color);
        this.callback.invoke(cc);
        return Unit.INSTANCE;
      }

      case 1: {
        // Any Number works here, so a stored Integer 3 becomes 3.0f.
        float matrixValue = ((Number) this.state.getValue()).floatValue();
        ConfirmedValue cv = new ConfirmedValue(matrixValue);
        this.callback.invoke(cv);
        return Unit.INSTANCE;
      }

      default: {
        float value = ((Number) this.state.getValue()).floatValue();
        ConfirmPicker cp = new ConfirmPicker(value);
        this.callback.invoke(cp);
        return Unit.INSTANCE;
      }
    }
  }
}

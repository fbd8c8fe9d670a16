/*
 * Deferred callback whose kind selects how index is delivered. Kinds 0 and 1 wrap it in a
 * SelectedIndex and pass it to payload as a Function1. Other kinds write it into the
 * selected-index state of payload as a BackgroundSelectionState.
 */
package app.ui4;

import app.background.picker.BackgroundSelectionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredAction implements Function0 {

  public final int kind;
  public final Object payload;
  public final int index;

  /**
   * payload must match kind: each branch casts it, and a mismatch throws ClassCastException on
   * invoke, not at construction.
   */
  public DeferredAction(int index, int kind, Object payload) {
    this.kind = kind;
    this.payload = payload;
    this.index = index;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        SelectedIndex selected = new SelectedIndex(this.index);
        Function1 callback = (Function1) this.payload;
        callback.invoke(selected);
        return Unit.INSTANCE;
      }
      case 1: {
        SelectedIndex selected = new SelectedIndex(this.index);
        Function1 callback = (Function1) this.payload;
        callback.invoke(selected);
        return Unit.INSTANCE;
      }
      default: {
        BackgroundSelectionState controller = (BackgroundSelectionState) this.payload;
        controller.getSelectedIndexState().setIntValue(this.index);
        return Unit.INSTANCE;
      }
    }
  }
}

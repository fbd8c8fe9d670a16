/*
 * Reads from a ControllerState by kind: 0 returns the entry stored under the current active tag
 * value, and other kinds return the current entry state value cast to ColorSchemeHolder.
 */
package app.ui4;

import kotlin.jvm.functions.Function0;

public final class ProviderLookup implements Function0 {

  public final int kind;
  public final ControllerState owner;

  public ProviderLookup(ControllerState owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        ControllerState stack = this.owner;
        Object tag = stack.getActiveTag().getValue();
        return stack.getEntries().get(tag);
      }
      
      default: {
        ControllerState stack = this.owner;
        Object entry = stack.getCurrentEntryState().getValue();
        return (ColorSchemeHolder) entry;
      }
    }
  }
}

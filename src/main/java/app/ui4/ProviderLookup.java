package app.ui4;

import kotlin.jvm.functions.Function0;

public final class ProviderLookup implements Function0 {

  public final int kind;
  public final SystemBarsStack owner;

  public ProviderLookup(SystemBarsStack owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  /**
   * Kind 0 resolves activeTag through entries. Other kinds read currentEntryState directly. Both
   * results are cast to ColorSchemeHolder.
   */
  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        SystemBarsStack stack = this.owner;
        Object tag = stack.activeTag.getValue();
        return (ColorSchemeHolder) stack.entries.get(tag);
      }
      
      default: {
        SystemBarsStack stack = this.owner;
        Object entry = stack.currentEntryState.getValue();
        return (ColorSchemeHolder) entry;
      }
    }
  }
}

/*
 * Disposal handle that, for every kind, removes its key from the owning SystemBarsStack when
 * dispose is called.
 */
package app.ui4;

public final class DisposeHandle implements T.I_2 {

  public final int kind;
  public final SystemBarsStack owner;
  public final String key;

  public DisposeHandle(SystemBarsStack owner, String key, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.key = key;
  }

  @Override
  public final void dispose() {
    switch (this.kind) {
      case 0: {
        this.owner.remove(this.key);
        break;
      }
      default: this.owner.remove(this.key);
    }
  }
}

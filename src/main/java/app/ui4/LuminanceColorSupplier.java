/*
 * Returns one of two fixed colors, chosen by whether m0.S_2.w of the stored color exceeds 0.75,
 * then converted by m0.S_2.d and wrapped in m0.u_2.
 */
package app.ui4;

import kotlin.jvm.functions.Function0;

public final class LuminanceColorSupplier implements Function0 {
  public final long color;

  public LuminanceColorSupplier(long color) {
    this.color = color;
  }

  @Override
  public final Object invoke() {
    long argb;
    if (m0.S_2.w(this.color) > 0.75d) {
      argb = 3424723233L;
    } else {
      argb = 4294967295L;
    }
    long l = m0.S_2.d(argb);
    return new m0.u_2(l);
  }
}

/*
 * Value holder for a packed long color that implements ColorProvider. Equality is delegated to
 * app.util3.A_2.a, hashing uses Long.hashCode, and the string form is Confirm(color=...).
 */
package app.ui4;

import strings.HashUtils;

public final class ConfirmColor implements ColorProvider {

  public final long color;

  public ConfirmColor(long color) {
    this.color = color;
  }

  @Override
  public final long getColor() {
    return this.color;
  }

  @Override
  public final boolean equals(Object object) {
    // Only another ConfirmColor can be equal; a PreviewColor or ResetColor holding the same color
    // is not.
    if (!(object instanceof ConfirmColor)) {
      return false;
    }
    ConfirmColor other = (ConfirmColor) object;
    long otherColor = other.color;
    return app.util3.A_2.a(
      this.color,
      otherColor
    );
  }

  @Override
  public final int hashCode() {
    long l = this.color;
    return Long.hashCode(l);
  }

  @Override
  public final String toString() {
    return HashUtils.concat(
      "Confirm(color=", m0.u_2.h(this.color), ")"
    );
  }
}

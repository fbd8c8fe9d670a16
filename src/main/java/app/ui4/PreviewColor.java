/*
 * Value holder for a packed long color that implements ColorProvider. Equality is delegated to
 * app.util3.A_2.a, hashing uses Long.hashCode, and the string form is Preview(color=...).
 */
package app.ui4;

import strings.HashUtils;

public final class PreviewColor implements ColorProvider {

  public final long color;

  public PreviewColor(long color) {
    this.color = color;
  }

  @Override
  public final long getColor() {
    return this.color;
  }

  @Override
  public final boolean equals(Object object) {
    // Only another PreviewColor can be equal; a ConfirmColor or ResetColor holding the same color
    // is not.
    if (!(object instanceof PreviewColor)) {
      return false;
    }
    PreviewColor other = (PreviewColor) object;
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
      "Preview(color=", m0.u_2.h(this.color), ")"
    );
  }
}

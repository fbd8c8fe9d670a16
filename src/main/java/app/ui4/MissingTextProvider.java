/*
 * Singleton Function0 that always throws IllegalStateException with "No text provider" when
 * invoked, and never returns a value.
 */
package app.ui4;

import kotlin.jvm.functions.Function0;

public final class MissingTextProvider implements Function0 {
  public static final MissingTextProvider INSTANCE = new MissingTextProvider();

  @Override
  public final Object invoke() {
    throw new IllegalStateException("No text provider");
  }
}

/*
 * A deferred log message of the form "<name> Finished in <duration> - waitForInternet=<flag>",
 * where the duration is elapsedMillis formatted by a_2.u.
 */
package app.download3;

import kotlin.jvm.functions.Function0;

public final class SyncFinishMessage implements Function0 {
  public final int kind;
  public final String name;
  public final long elapsedMillis;
  public final boolean waitForInternet;

  public SyncFinishMessage(String name, long elapsedMillis, boolean waitForInternet, int kind) {
    this.kind = kind;
    this.name = name;
    this.elapsedMillis = elapsedMillis;
    this.waitForInternet = waitForInternet;
  }

  @Override
  public final Object invoke() {
    // Both branches build the same text, so kind does not affect the result; name "Feed" with flag
    // false gives "Feed Finished in <duration> - waitForInternet=false".
    switch (this.kind) {
      case 0:
        String duration = kotlin.time.a_2.u(this.elapsedMillis);
        return this.name + " Finished in " + duration + " - waitForInternet=" + this.waitForInternet;
      default:
        duration = kotlin.time.a_2.u(this.elapsedMillis);
        return this.name + " Finished in " + duration + " - waitForInternet=" + this.waitForInternet;
    }
  }
}

/*
 * A deferred log message "<name> Start - waitForInternet=<flag>", built with a StringBuilder only
 * when invoke runs.
 */
package app.download3;

import kotlin.jvm.functions.Function0;

public final class SyncStartMessage implements Function0 {
  public final int kind;
  public final String name;
  public final boolean waitForInternet;

  public SyncStartMessage(String name, int kind, boolean waitForInternet) {
    this.kind = kind;
    this.name = name;
    this.waitForInternet = waitForInternet;
  }

  @Override
  public final Object invoke() {
    StringBuilder message;
    // The two branches append identical parts, so every kind value yields the same string; name
    // "Feed" with flag true gives "Feed Start - waitForInternet=true".
    switch (this.kind) {
      case 0:
        message = new StringBuilder();
        message.append(this.name);
        message.append(" Start - waitForInternet=");
        message.append(this.waitForInternet);
        return message.toString();
      default:
        message = new StringBuilder();
        message.append(this.name);
        message.append(" Start - waitForInternet=");
        message.append(this.waitForInternet);
        return message.toString();
    }
  }
}

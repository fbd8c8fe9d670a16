/*
 * Builds a multi-line sync success log lazily, when invoke runs. It starts with the quoted name
 * and url as described by AssetPath.describe, followed by three timing lines: time from start,
 * time from request and time for download. Each millisecond field is converted by d_2.a and
 * formatted by a_2.u before it is appended.
 */
package app.download3;

import app.datatypes.AssetPath;

import kotlin.jvm.functions.Function0;

public final class SyncSuccessMessage implements Function0 {
  public final int kind;
  public final String name;
  public final String url;
  public final long totalMillis;
  public final long requestMillis;
  public final long downloadMillis;

  public SyncSuccessMessage(String name, String url, long totalMillis, long requestMillis,
      long downloadMillis, int kind) {
    this.kind = kind;
    this.name = name;
    this.url = url;
    this.totalMillis = totalMillis;
    this.requestMillis = requestMillis;
    this.downloadMillis = downloadMillis;
  }

  @Override
  public final Object invoke() {
    // The two branches are identical, so kind does not change the text.
    switch (this.kind) {
      case 0:
        String urlDescription = AssetPath.describe(this.url);
        // Each timing field goes through the same two-step conversion, one per line of the
        // message.
        String totalText = kotlin.time.a_2.u(kotlin.time.d_2.a(this.totalMillis));
        String requestText = kotlin.time.a_2.u(kotlin.time.d_2.a(this.requestMillis));
        String downloadText = kotlin.time.a_2.u(kotlin.time.d_2.a(this.downloadMillis));
        StringBuilder message = new StringBuilder();
        message.append("\"");
        message.append(this.name);
        message.append(" Sync successful: ");
        message.append(urlDescription);
        // The newline is followed by spaces and a '|' that marks where the next line's text begins
        // once trimMargin runs.
        message.append("\"\n                                    |Time from start: ");
        message.append(totalText);
        message.append("\n                                    |Time from request: ");
        message.append(requestText);
        message.append("\n                                    |Time for download: ");
        message.append(downloadText);
        message.append("\n                                ");
        // trimMargin removes each line's leading blanks up to and including '|' and drops the
        // blank last line, giving "\"<name> Sync successful: <url text>\"", then "Time from start:
        // …", "Time from request: …", "Time for download: …" on their own lines.
        return kotlin.text.StringsKt.trimMargin(message.toString(), "|");
      default:
        urlDescription = AssetPath.describe(this.url);
        totalText = kotlin.time.a_2.u(kotlin.time.d_2.a(this.totalMillis));
        requestText = kotlin.time.a_2.u(kotlin.time.d_2.a(this.requestMillis));
        downloadText = kotlin.time.a_2.u(kotlin.time.d_2.a(this.downloadMillis));
        message = new StringBuilder();
        message.append("\"");
        message.append(this.name);
        message.append(" Sync successful: ");
        message.append(urlDescription);
        message.append("\"\n                                    |Time from start: ");
        message.append(totalText);
        message.append("\n                                    |Time from request: ");
        message.append(requestText);
        message.append("\n                                    |Time for download: ");
        message.append(downloadText);
        message.append("\n                                ");
        return kotlin.text.StringsKt.trimMargin(message.toString(), "|");
    }
  }
}

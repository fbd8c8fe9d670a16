/*
 * Builds a message around key when invoked: kind 0 passes a StringBuilder holding "Failed to
 * Pop[", the key and "]. No such element!" to b0_2.o, and other kinds return a tab followed by the
 * key.
 */
package app.ui4;

import kotlin.jvm.functions.Function0;

public final class PopErrorMessage implements Function0 {

  public final int kind;
  public final String key;

  public PopErrorMessage(String key, int kind) {
    this.kind = kind;
    this.key = key;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0: {
        String key = this.key;
        return androidx.datastore.preferences.protobuf.b0_2.o(new StringBuilder("Failed to Pop["), key,
          "]. No such element!");
      }
      
      default: {
        StringBuilder sb = new StringBuilder("\t");
        String key = this.key;
        sb.append(key);
        return sb.toString();
      }
    }
  }
}

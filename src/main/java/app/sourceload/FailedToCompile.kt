package app.sourceload

import app.asset.AssetLoadError
import app.billing2.BillingError

public data class FailedToCompile(val error: BillingError) : AssetLoadError {
  /**
   * Overrides the data-class output so a multi-line compiler message stays readable, wrapped in
   * "FailedToCompile(" and ")".
   */
  override fun toString(): kotlin.String {
    return buildString {
      appendLine("FailedToCompile(")
      append("\t")
      appendLine("message:")
      // Each line of the message is indented by two tabs.
      error.messages.lineSequence().forEach { line ->
        append("\t\t")
        appendLine(line)
      }
      appendLine(")")
    }
  }
}

/*
 * Builds a readable log message for a billing setup result only when invoke runs. kind picks one
 * of eleven fixed prefixes, and the BillingOutcome's message is appended after it. Any kind
 * outside 0 to 10 instead reports the outcome's numeric status through BillingStatus.describe.
 */
package app.billing3;

import options.AnswerList;

import app.billing.BillingOutcome;
import app.ui.paywall.IconPainter;

import kotlin.jvm.functions.Function0;

public final class BillingSetupMessage implements Function0 {
    /**
     * Chooses the prefix. It is separate from $result.status, which only the fallback case reads.
     */
    public final int kind;
    public final BillingOutcome $result;

    @Override
    public final Object invoke() {
        String result;
        // For example, kind 2 with the message "timeout" gives "Cancelled by user. timeout".
        switch (this.kind) {
            case 0:
                result = "Network error. " + this.$result.message;
                break;
            case 1:
                result = "Service disconnected. " + this.$result.message;
                break;
            case 2:
                result = "Cancelled by user. " + this.$result.message;
                break;
            case 3:
                result = "Service unavailable. " + this.$result.message;
                break;
            case 4:
                result = "Billing unavailable. " + this.$result.message;
                break;
            case 5:
                result = "Item unavailable. " + this.$result.message;
                break;
            case 6:
                result = "Developer error. " + this.$result.message;
                break;
            case 7:
                result = "Fatal error. " + this.$result.message;
                break;
            case 8:
                result = "Item already owned. " + this.$result.message;
                break;
            case 9:
                result = "Item not owned. " + this.$result.message;
                break;
            case 10:
                result = "Feature not supported. " + this.$result.message;
                break;
            // Kinds such as -1 or 11 land here. The outcome's status code, not kind, is rendered,
            // giving "Unknown status in onBillingSetupFinished: " followed by the described
            // status, " - " and the message.
            default:
                AnswerList statuses = BillingStatus.knownStatuses;
                int code = this.$result.status;
                IconPainter.validate(code);
                result = "Unknown status in onBillingSetupFinished: " + BillingStatus.describe(code) + " - " + this.$result.message;
                break;
        }
        return result;
    }

    public BillingSetupMessage(BillingOutcome result, int kind) {
        this.kind = kind;
        this.$result = result;
    }
}

/*
 * Notification value for a subscription network failure: all instances are equal and hash to the
 * hash of the subscription_network_error string resource id, while toString prints a fixed message
 * id.
 */
package app.billing;

import com.landetia.android.app.R;

public final class SubscriptionNetworkFailure implements ScaffoldController.Notification {

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof SubscriptionNetworkFailure;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(R.string.subscription_network_error);
    }

    @Override
    public final String toString() {
        return "Failure(messageId=2131886791)";
    }
}

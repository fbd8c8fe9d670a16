package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play Billing's Purchase (the billing service can't be had here): a
 * purchase as the store reports it, with the members the app calls. The store stand-in reports
 * none; a purchase exists only where a test makes one.
 */
public final class Purchase {
    /** The states a purchase can be in. */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String orderId;
    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean autoRenewing;

    public Purchase(String orderId, List<String> products, String purchaseToken, int purchaseState, boolean autoRenewing) {
        this.orderId = orderId;
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.autoRenewing = autoRenewing;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    /** The purchase as the store describes it, for the app's logs. */
    public String a() {
        return "Purchase(orderId=" + orderId + ", products=" + products + ", state=" + purchaseState
                + ", autoRenewing=" + autoRenewing + ")";
    }

    /** The purchase token. */
    public String c() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        return a();
    }
}

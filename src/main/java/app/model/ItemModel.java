/*
 * Mutable title and count pair whose toDto copies both fields into a new BillingOutcome.
 */
package app.model;

import billing.BillingOutcome;

public final class ItemModel {
    public String title;
    public int count;

    public BillingOutcome toDto() {
        BillingOutcome dto = new BillingOutcome();
        dto.count = count;
        dto.title = title;
        return dto;
    }
}

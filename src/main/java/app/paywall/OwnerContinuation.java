/*
 * Keeps the local values of reportOffersShown while it is suspended and continues that method when
 * resumed.
 */
package app.paywall;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

import subscription.SubscriptionOffer;

/**
 * Holds the state of PremiumPopUpViewModel.reportOffersShown across suspension: offers, chosen offer, owner
 * and resume result.
 */
public final class OwnerContinuation extends ContinuationImpl {
    public SubscriptionOffer offer;
    public List offers;
    public Object result;
    public int label;
    public PremiumPopUpViewModel viewModel;
    /**
     * Final and set once; this is the instance whose reportOffersShown is called on resume, while
     * viewModel is a separate field that can be reassigned.
     */
    public final PremiumPopUpViewModel owner;

    public OwnerContinuation(PremiumPopUpViewModel premiumPopUpViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = premiumPopUpViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resume before the method is re-entered.
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null on resume; the call gets this continuation instead.
        return this.owner.reportOffersShown(null, null, this);
    }
}

/*
 * Takes a Sink and a continuation and, when the route in the view model's SavedStateHandle yields
 * a launch stage, records an OfferChanged event listing every offer held by the sink plus the
 * selected one, each as productId.basePlanId with .offerId appended when present. create and
 * invoke build a fresh instance per call and run it straight through to Unit without suspending.
 */
package app.paywall;

import androidx.lifecycle.SavedStateHandle;

import app.analytics.events2.Analytics;
import app.analytics.events2.LaunchStage;
import app.analytics.events2.OfferChanged;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.navigation.OnboardingStage;
import app.navigation.PremiumPopUpRoute;
import app.reel.sink.Sink;
import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import subscription.SubscriptionOffer;

public final class VideoPaywallStateBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object flowValue;
    public final PremiumPopUpViewModel viewModel;
    public final PaywallSink sink;

    public VideoPaywallStateBuilder(Continuation continuation, PremiumPopUpViewModel premiumPopUpViewModel, PaywallSink paywallSink) {
        super(2, continuation);
        this.viewModel = premiumPopUpViewModel;
        this.sink = paywallSink;
    }

    @Override
    public final Continuation create(Object flowValue, Continuation continuation) {
        // Each call gets its own instance, so separate invocations do not share flowValue.
        VideoPaywallStateBuilder builder = new VideoPaywallStateBuilder(continuation, this.viewModel, this.sink);
        builder.flowValue = flowValue;
        return builder;
    }

    @Override
    public final Object invoke(Object sink, Object continuation) {
        // The first argument is cast to Sink before create, so a value of another type fails here
        // rather than in invokeSuspend.
        return ((VideoPaywallStateBuilder) create((Sink) sink, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj is a failed Result; invoke passes Unit, so this does not throw on that
        // path.
        ResultKt.throwOnFailure(obj);
        Sink flow = (Sink) this.flowValue;
        PremiumPopUpViewModel premiumPopUpViewModel = this.viewModel;
        Analytics paywallViewedOnce = premiumPopUpViewModel.getAnalytics();
        SavedStateHandle route = premiumPopUpViewModel.getSavedStateHandle();
        OnboardingStage stage = PremiumPopUpRoute.parseLaunchContext(route);
        // With no launch stage in the route nothing is tracked and Unit is returned.
        if (stage != null) {
            // Throws FailureException for a stage whose ordinal is outside the five mapped cases.
            LaunchStage launchStage = PaywallMappers.toLaunchStage(stage);
            // The sink must be a SelectedSubscription; any other PaywallSink makes this cast throw
            // ClassCastException.
            Iterable videoPaywallItems = (Iterable) ((SelectedSubscription) this.sink).getOffers();
            // Pre-sizes the list to the offer count, or to 10 if the offers are not a Collection.
            java.util.List offerPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(videoPaywallItems, 10));
            Iterator iterator = videoPaywallItems.iterator();
            while (iterator.hasNext()) {
                Object offer = iterator.next();
                offerPaths.add(PaywallMappers.toAssetPath((SubscriptionOffer) offer));
            }
            // The selected offer is mapped on its own; the code does not check that it appears in
            // the list above.
            String selectedPath = PaywallMappers.toAssetPath(((SelectedSubscription) this.sink).getOffer());
            paywallViewedOnce.track(new OfferChanged(launchStage, offerPaths, selectedPath));
        }
        return Unit.INSTANCE;
    }
}

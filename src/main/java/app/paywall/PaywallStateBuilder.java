/*
 * Takes a Sink and a continuation, reads the paywall route from the view model's SavedStateHandle
 * and, when a launch stage is present, records a PopupShown event with the offers, asset kinds and
 * premium template. create copies the view model and sink into a new instance holding the first
 * argument, and invoke runs it at once; nothing suspends, so each call returns Unit. The offers
 * reported come from the sink given to the constructor, not from the invoke argument.
 */
package app.paywall;

import androidx.lifecycle.SavedStateHandle;

import app.analytics.events2.Analytics;
import app.analytics.events2.LaunchStage;
import app.analytics.events2.PopupShown;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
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
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import subscription.SubscriptionOffer;

/**
 * Tracks a {@link PopupShown} event when the saved route carries a launch stage.
 */
public final class PaywallStateBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object flowValue;
    public final PremiumPopUpViewModel viewModel;
    public final PaywallSink sink;

    public PaywallStateBuilder(Continuation continuation, PremiumPopUpViewModel premiumPopUpViewModel, PaywallSink paywallSink) {
        super(2, continuation);
        this.viewModel = premiumPopUpViewModel;
        this.sink = paywallSink;
    }

    @Override
    public final Continuation create(Object flowValue, Continuation continuation) {
        // Each call gets its own instance, so separate invocations do not share flowValue.
        PaywallStateBuilder builder = new PaywallStateBuilder(continuation, this.viewModel, this.sink);
        builder.flowValue = flowValue;
        return builder;
    }

    @Override
    public final Object invoke(Object sink, Object continuation) {
        // The first argument is cast to Sink before create, so a value of another type fails here
        // rather than later.
        return ((PaywallStateBuilder) create((Sink) sink, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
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
        // When parseLaunchContext returns null, the branch below is skipped and no event is
        // tracked.
        OnboardingStage stage = PremiumPopUpRoute.parseLaunchContext(route);
        if (stage != null) {
            // Throws FailureException for a stage whose ordinal is outside the five mapped cases.
            LaunchStage launchStage = PaywallMappers.toLaunchStage(stage);
            // The sink must be a ReportLaunch whose items are SubscriptionOffers; other types throw
            // ClassCastException here.
            Iterable paywallItems = (Iterable) ((ReportLaunch) this.sink).getOffers();
            // Pre-sizes the list to the offer count, or to 10 if the offers are not a Collection.
            List values = new ArrayList(CollectionsKt.collectionSizeOrDefault(paywallItems, 10));
            Iterator iterator = paywallItems.iterator();
            while (iterator.hasNext()) {
                Object offer = iterator.next();
                // Each offer becomes productId.basePlanId with .offerId appended when present,
                // keeping the sink's order.
                values.add(PaywallMappers.toAssetPath((SubscriptionOffer) offer));
            }
            List templateTypesParam = PremiumPopUpRoute.parseExportTemplateIds(route);
            List assetKinds;
            // Template ids are optional; a null list becomes EmptyList below, so PopupShown always
            // receives a list.
            if (templateTypesParam != null) {
                assetKinds = PaywallMappers.toAssetKinds(templateTypesParam);
            } else {
                assetKinds = null;
            }
            List assetKindsOrEmpty = assetKinds == null ? EmptyList.INSTANCE : assetKinds;
            String premiumTemplate = PremiumPopUpRoute.parsePremiumTemplate(route);
            // Tracked only inside this branch, so a route with no launch stage produces no event
            // at all.
            paywallViewedOnce.track(new PopupShown(launchStage, values, assetKindsOrEmpty, premiumTemplate));
        }
        return Unit.INSTANCE;
    }
}

/*
 * Fills MainActivity's dependencies the first time a context becomes available. It reads the
 * activity's generated component as an AppComponent and builds the processor set from its
 * providers. It then sets the navigator and the retained handler.
 */
package app.service;

import app.activity.ActivityAware;
import app.analytics.events2.Analytics;
import com.google.common.collect.ImmutableSet;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import app.continuation.IntentSourceLauncher;
import app.di2.AppComponent;
import app.di2.AppComponent2;

import com.landetia.android.app.presentation.MainActivity;

import events.channel.IntentResults;

public final class MainActivityInjector implements OnContextAvailableListener {
    public final MainActivity activity;

    public MainActivityInjector(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        MainActivity mainActivity = this.activity;
        // The flag is set before any provider is called, so a second callback returns at once. If
        // a provider throws, the injection is not attempted again.
        if (!mainActivity.injected) {
            mainActivity.injected = true;
            Event event = (Event) mainActivity.generatedComponent();
            AppComponent appComponent = (AppComponent) event;
            AppComponent2 appComponent2 = appComponent.container;
            // The result is three ActivityAware entries in insertion order. The middle entry is an
            // IntentSourceLauncher over eight IntentResults handlers. Guava's ImmutableSet drops
            // any duplicate elements.
            mainActivity.processors = ImmutableSet.copyOf(new ActivityAware[]{(ActivityAware) appComponent2.activityAwareProvider.get(), new IntentSourceLauncher(ImmutableSet.of((IntentResults) appComponent2.googleAuthStep.get(), (IntentResults) appComponent2.facebookAuthStep.get(), (IntentResults) appComponent2.shareHandler.get(), (IntentResults) appComponent2.supportEmailSender.get(), (IntentResults) appComponent2.browserManager.get(), (IntentResults) appComponent2.billingManager.get(), new IntentResults[]{(IntentResults) appComponent2.provider82.get(), (IntentResults) appComponent.module.appCoreProvider.get()})), (ActivityAware) appComponent.knownClassNamesProvider.get()});
            mainActivity.navigator = (Analytics) appComponent2.analyticsEventHandler.get();
            mainActivity.retainedHandler = AppComponent2.getRequestSigner(appComponent2);
        }
    }
}

package com.android.billingclient.api;

import android.app.Activity;

/**
 * Stand-in for Google Play Billing's ProxyBillingActivity (the billing service can't be had here):
 * the activity the billing flow starts to show the store's purchase screen. It shows nothing and
 * finishes at once with RESULT_CANCELED: no purchase is made through it.
 */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

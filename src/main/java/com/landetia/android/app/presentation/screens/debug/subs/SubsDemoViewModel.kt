package com.landetia.android.app.presentation.screens.debug.subs

import androidx.lifecycle.ViewModel

import billing.BillingRepository

import subscriptiondata.SubscriptionsRepository

import users.UserManager

/**
 * Keeps no state, because its constructor arguments are not stored.
 */
internal class SubsDemoViewModel(
  billingRepository: BillingRepository,
  subscriptionsRepository: SubscriptionsRepository,
  userManager: UserManager,
) : ViewModel()

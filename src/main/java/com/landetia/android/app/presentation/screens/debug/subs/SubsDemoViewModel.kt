/*
 * A view model with no body; its billing, subscriptions and user-session arguments are plain
 * constructor parameters, not kept as properties.
 */
package com.landetia.android.app.presentation.screens.debug.subs

import androidx.lifecycle.ViewModel

import app.billing3.BillingManager

import app.subscriptions.SubscriptionsSource

import app.coroutine.flow.UserManager as UserSession

internal class SubsDemoViewModel(
  billingRepository: BillingManager,
  subscriptionsRepository: SubscriptionsSource,
  userManager: UserSession,
) : ViewModel()

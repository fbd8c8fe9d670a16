/*
 * Exposes subscription status as a StateFlow and runs login-result handling on the main
 * dispatcher.
 */
package com.landetia.android.app.presentation.screens.login.result

import androidx.lifecycle.ViewModel
import authresult.LoginResult
import config.AppConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import loginresult.LoginResultHandler
import purchases.DefaultSubscriptionManager
import scopes.ViewModelScopes
import subscription.SubscriptionManager
import subscription.SubscriptionStatus

class LoginResultViewModel(
    subscriptionManager: SubscriptionManager,
    val configRepository: AppConfigRepository,
) : ViewModel() {
    /**
     * Eager sharing starts collecting at construction and keeps going for the life of the view
     * model scope, even with no subscribers. Until the first emission the value is false.
     */
    val state = (subscriptionManager as DefaultSubscriptionManager).observe(SubscriptionStatus).stateIn(
        scope = ViewModelScopes.scopeOf(this),
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    /**
     * Each call launches a new coroutine running LoginResultHandler with the given result, so
     * calling it twice runs the handler twice.
     */
    fun handleResult(result: LoginResult) {
        ViewModelScopes.scopeOf(this).launch(
            context = Dispatchers.Main,
            block = LoginResultHandler(result, this, null)
        )
    }
}

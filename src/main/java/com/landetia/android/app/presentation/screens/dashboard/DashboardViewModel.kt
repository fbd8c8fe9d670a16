/*
 * Builds an MVI store for the dashboard and exposes its state and effects. A mapper wraps each
 * event with the subscription manager and app config repository into a DashboardSource, and
 * DashboardReducer folds events into DashboardUiState, starting from the source built for
 * DashboardInit. Actions come from a separate conflated channel.
 */
package com.landetia.android.app.presentation.screens.dashboard

import androidx.lifecycle.ViewModel

import config.AppConfigRepository

import dashboard.DashboardInit

import flows.FlowUtils

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

import mvi.EffectFlow
import mvi.StoreConfig
import mvi.StoreDefaults

import scope.ViewModelScopes

import subscriptions.SubscriptionManager

internal class DashboardViewModel(
  private val subscriptionsManager: SubscriptionManager,
  private val appConfigRepository: AppConfigRepository,
) : ViewModel() {

  /**
   * Conflated, so if several actions are sent before one is received, only the latest is kept.
   */
  private val actionChannel = Channel<DashboardAction>(Channel.CONFLATED)

  internal val state: StateFlow<DashboardUiState>
  internal val actions: Flow<DashboardAction>
  internal val effects: EffectFlow

  init {
    val mapper = FlowUtils.mapper { event: Any ->
      DashboardSource(event, subscriptionsManager, appConfigRepository)
    }
    // Identity transform: the store's state is passed through unchanged.
    val stateTransform = { state: DashboardUiState -> state }
    val initialSource = mapper(DashboardInit)
    val config = StoreConfig(null, ViewModelScopes.of(this), 63)
    // The effect lambda passes each DashboardEffect through as is, and the last lambda returns the
    // state untouched for every effect, so effects never change state.
    val store = FlowUtils.createStore(
      { state: DashboardUiState, event: Any -> DashboardReducer.reduce(state, event) },
      stateTransform,
      initialSource,
      mapper,
      config,
      StoreDefaults.create(),
      { effect: DashboardEffect -> effect },
      { state: DashboardUiState, effect: Any -> state },
    )

    // These vals have no initializers, so each must be assigned exactly once here, after the store
    // exists.
    this@DashboardViewModel.state = store.state
    this@DashboardViewModel.actions = actionChannel.receiveAsFlow()
    this@DashboardViewModel.effects = store.effects
  }
}

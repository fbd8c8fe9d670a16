/*
 * Passes the service context's app states and errors to the UI as flows, and starts the service
 * manager from the view model's scope. Both mutable flows start at null and are exposed through
 * filterNotNull, so collectors see nothing until the first real value. Errors then pass through a
 * buffered channel, so each one reaches a single eventFlow collector.
 */
package com.landetia.android.app.presentation

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import scope.ViewModelScopes

import service.DefaultServiceContext
import service.DefaultServiceManager
import service.ServiceContextApi
import service.ServiceManager

internal class LiftAppViewModel(
  private val serviceManager: ServiceManager,
  private val serviceContextApi: ServiceContextApi,
) : ViewModel() {

  private val mutableState = MutableStateFlow<AppState?>(null)
  internal val state = mutableState.filterNotNull()

  /**
   * Being a state flow, an error equal to the current one is not re-emitted, so a repeated
   * identical error reaches eventFlow once.
   */
  private val mutableEvents = MutableStateFlow<AppEvent?>(null)
  internal val events = mutableEvents.filterNotNull()

  private val eventChannel = Channel<AppEvent>(Channel.BUFFERED)
  internal val eventFlow = eventChannel.receiveAsFlow()

  /**
   * Both casts require the injected implementations to be DefaultServiceContext and
   * DefaultServiceManager, or they throw ClassCastException.
   */
  init {
    ViewModelScopes.of(this).launch {
      for (appState in (serviceContextApi as DefaultServiceContext).events) {
        mutableState.value = appState
      }
    }
    ViewModelScopes.of(this).launch {
      for (error in (serviceContextApi as DefaultServiceContext).errors) {
        mutableEvents.value = error
      }
    }
    ViewModelScopes.of(this).launch {
      events.collect { eventChannel.send(it) }
    }
    ViewModelScopes.of(this).launch {
      this@LiftAppViewModel.serviceManager.start()
    }
  }

  /**
   * Cancels the manager job, if one exists, and both context streams, so the loops started in init
   * stop receiving.
   */
  override fun onCleared() {
    (serviceManager as DefaultServiceManager).job?.cancel()
    val serviceContext = serviceContextApi as DefaultServiceContext
    serviceContext.events.cancel()
    serviceContext.errors.cancel()
  }
}

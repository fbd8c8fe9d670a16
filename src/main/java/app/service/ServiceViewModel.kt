package app.service

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.relay.RequestBroker
import app.relay.Supervisor
import app.work.EventSink
import app.work.Lifecycle
import app.work.PendingCall
import app.work.Request
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The app's services view model (FeatureFactory's 9, which the content of MainActivity asks for):
 * while it lives, the service router ([Lifecycle], app.relay's Supervisor) runs the app's services
 * (deep-link sign-in, the Facebook session check, the survey opener, the rate-us prompt), and it
 * hands on what they send through the request broker ([EventSink]): the progress they show
 * ([state]), their messages for the user ([events]) and the calls to run where the navigation is
 * ([calls]). Its other version is presentation/LiftAppViewModel.
 */
class ServiceViewModel(private val lifecycle: Lifecycle, sink: EventSink) : ViewModel() {
    private val broker = sink as RequestBroker

    /** Starts as null, so that state emits nothing until a service posts its first state. */
    private val mutableState = MutableStateFlow<ServiceState?>(null)
    val state: Flow<ServiceState> = mutableState.filterNotNull()

    /** A buffered channel read through receiveAsFlow hands each message to one collector only. */
    private val eventChannel = Channel<Request>(Channel.BUFFERED)
    val events: Flow<Request> = eventChannel.receiveAsFlow()

    val calls: Flow<PendingCall> = broker.invokeFlow

    init {
        viewModelScope.launch {
            broker.eventFlow.collect { mutableState.value = it as ServiceState }
        }
        viewModelScope.launch {
            broker.callFlow.collect { eventChannel.send(it) }
        }
        viewModelScope.launch {
            (lifecycle as Supervisor).runSupervised()
        }
    }

    /** Stops the services and cancels the broker's channels that they send through. */
    override fun onCleared() {
        lifecycle.cancelJob()
        broker.cancelChannels()
    }
}

/*
 * Checks reachability by opening a plain TCP socket to the settings' host and port, sending true
 * on connection and false on any failure into the channel. Host, port and timeout are read once;
 * after startInterval, each loop launches one attempt on the IO dispatcher without waiting, so
 * attempts can overlap and results may arrive out of launch order.
 */
package app.connectivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.StateFlow
import java.net.InetSocketAddress
import java.net.Socket

internal class ProbeLoop(
    private val settings: StateFlow<*>,
) {

    suspend fun ProducerScope<Boolean>.run() {
        var host = (settings.value as ConnectivityCheckSettings).host
        host = if (host.startsWith("http://")) {
            host.removePrefix("http://")
        } else if (host.startsWith("https://")) {
            host.removePrefix("https://")
        } else {
            host
        }
        val timeout = (settings.value as ConnectivityCheckSettings).timeout.inWholeMilliseconds.toInt()
        val port = (settings.value as ConnectivityCheckSettings).port

        delay((settings.value as ConnectivityCheckSettings).startInterval)
        while (isActive) {
            launch(Dispatchers.IO) {
                send(runCatching {
                    Socket().use { socket ->
                        socket.connect(InetSocketAddress(host, port), timeout)
                        socket.isConnected
                    }
                }.getOrDefault(false))
            }
            // Interval is reread every loop, unlike host and port.
            delay((settings.value as ConnectivityCheckSettings).interval)
        }
    }
}

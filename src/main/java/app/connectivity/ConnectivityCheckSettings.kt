package app.connectivity

import app.network.http.BackendSettings
import java.net.URI
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Every property has an initializer, so any two instances made under the same backend.url setting
 * compare equal and have the same hash.
 */
class ConnectivityCheckSettings {

    val startInterval: Duration = Duration.ZERO
    val interval: Duration = 2.seconds
    /**
     * ProbeLoop strips the scheme and opens a plain socket, so port alone decides where it
     * connects. Host and port are those of the backend.url setting (BackendSettings), read when
     * the settings are made.
     */
    val host: String = URI(BackendSettings.baseUrl).host
    val port: Int = URI(BackendSettings.baseUrl).let { uri ->
        uri.port.takeIf { it > 0 } ?: if (uri.scheme.equals("https", ignoreCase = true)) 443 else 80
    }
    val timeout: Duration = 2.seconds
    val httpStatus: Int = 204

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectivityCheckSettings) return false
        if (startInterval != other.startInterval) return false
        if (interval != other.interval) return false
        if (host != other.host) return false
        if (port != other.port) return false
        if (timeout != other.timeout) return false
        return httpStatus == other.httpStatus
    }

    /**
     * Covers the same six fields as equals, so both must change together to keep equal objects
     * hashing equally.
     */
    override fun hashCode(): Int {
        var result = startInterval.hashCode()
        result = 31 * result + interval.hashCode()
        result = 31 * result + host.hashCode()
        result = 31 * result + port.hashCode()
        result = 31 * result + timeout.hashCode()
        result = 31 * result + httpStatus.hashCode()
        return result
    }

    override fun toString(): String =
        "InternetStrategySettings(startInterval=$startInterval, interval=$interval, host=$host, port=$port, timeout=$timeout, httpStatus=$httpStatus)"
}

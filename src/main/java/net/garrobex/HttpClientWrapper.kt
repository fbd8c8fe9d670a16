/*
 * Provides Ktor clients that share one base OkHttp client; each caller's settings are layered onto
 * a copy of it.
 */
package net.garrobex

import app.network.http.HttpClientProvider
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.resources.Resources

class HttpClientWrapper(device: String, platform: String) :
    HttpClientProvider {

    /**
     * Built once per wrapper, so every client from createClient starts with these plugins.
     */
    private val client = HttpClient(OkHttp) {
        install(Resources)
        install(UserAgent) { agent = "ExampleApp/1.27.0 ($device; $platform) Ktor OkHttp" }
    }

    override fun createClient(config: HttpClientConfig<*>.() -> Unit): HttpClient {
        // Ktor's config returns a new client from the base settings plus this block.
        return client.config(ConfigWrapper(config))
    }
}

package net.garrobex

import app.core.LambdaAdapter
import app.network.http.HttpClientProvider
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp

class HttpClientWrapper(device: String, platform: String) :
    HttpClientProvider {

    private val client = HttpClient(OkHttp, LambdaAdapter(3, device, platform))

    override fun createClient(config: HttpClientConfig<*>.() -> Unit): HttpClient {
        // Ktor's config() builds a new client from this shared base, so each caller's settings
        // stay separate from the others.
        return client.config(ConfigWrapper(config))
    }
}

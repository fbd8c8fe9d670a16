/*
 * Adapts a Ktor configuration lambda with receiver into a plain one-argument function object.
 */
package net.garrobex

import io.ktor.client.HttpClientConfig

class ConfigWrapper(
    private val block: HttpClientConfig<*>.() -> Unit
) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        // Runs the stored block with the given config as its receiver.
        config.block()
    }
}

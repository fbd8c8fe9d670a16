/*
 * Factory contract for Ktor HttpClient instances, configured through a block the caller supplies.
 */
package app.network.http;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface HttpClientProvider {

    HttpClient createClient(Function1<? super HttpClientConfig<?>, Unit> function1);
}

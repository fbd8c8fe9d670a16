package app.network.http;

import io.ktor.client.HttpClient;

import kotlin.jvm.functions.Function1;

public interface HttpClientProvider {

    /**
     * Builds a ktor HttpClient from the given one-argument function.
     */
    HttpClient createClient(Function1 function1);
}

/*
 * Registers and unregisters a device with the subscriptions backend through a Ktor HttpClient that
 * uses resource routing. Every outcome is folded into an Either: Unit on success, or an
 * ErrorResult for a backend error body, a k_2 failure, an I/O failure or anything else. The two
 * calls differ only in the resource they post to. Both send the device token, the active
 * subscription as a bearer token when there is one, and a JSON content type. Coroutine
 * cancellation passes through unchanged.
 */
package app.backend

// SubscriptionsClient's device members. Not built (README): their resources
// app.backend.resources.RegisterDevice/UnregisterDevice, app.backend.types.ErrorResult and the
// app.support.toBearerToken extension exist nowhere, and no caller names them but ResumeStepS/ResumeStepT.

import app.backend.resources.RegisterDevice
import app.backend.resources.UnregisterDevice
import app.backend.types.ErrorResult
import app.support.toBearerToken
import arrow.core.Either
import arrow.core.raise.either
import hm.k_2
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.resources.post
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import java.util.concurrent.CancellationException

class SubscriptionsClient(private val httpClient: HttpClient) {
    override suspend fun registerDevice(
        deviceToken: String,
        activeSubscriptionId: String?,
        deviceId: String,
    ): Either<ErrorResult, Unit> {
        // Status codes outside 2xx that still count as success.
        val acceptedStatusCodes = intArrayOf()
        // Inside either, raise ends the block with a Left, and Arrow signals that with a
        // CancellationException subtype. That is why each catch chain rethrows
        // CancellationException before its broader cases: a raise or a coroutine cancellation is
        // never remapped to UnknownError.
        return either {
            try {
                // If the request itself fails, for example on a connection error, the status check
                // is skipped. The failure lands in the outer catches, which map it the same way as
                // a failed body read.
                val response = httpClient.post(RegisterDevice(deviceId)) {
                    header("X-Device-Token-V2", deviceToken)
                    if (activeSubscriptionId != null) {
                        // This header is sent only when a subscription id is given; otherwise the
                        // request carries the device token alone.
                        header("X-Authorization", activeSubscriptionId.toBearerToken())
                    }
                    contentType(ContentType.Application.Json)
                }
                // acceptedStatusCodes is empty, so only a 2xx status yields Unit. For example, 201
                // succeeds and 404 goes to the error-body branch.
                if (response.status.isSuccess() || response.status.value in acceptedStatusCodes) {
                    Unit
                } else {
                    // Failed responses carry a backend error body.
                    try {
                        // A non-2xx response ends as Left(BackendError) when its body decodes. If
                        // reading the body throws, the inner catches map that failure: k_2 becomes
                        // SerializationError and IOException becomes NetworkError.
                        raise(response.body<ErrorResult.BackendError>())
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: k_2) {
                        raise(ErrorResult.SerializationError(e))
                    } catch (e: IOException) {
                        raise(ErrorResult.NetworkError(e))
                    } catch (e: Throwable) {
                        raise(ErrorResult.UnknownError(e))
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: k_2) {
                raise(ErrorResult.SerializationError(e))
            } catch (e: IOException) {
                raise(ErrorResult.NetworkError(e))
            } catch (e: Throwable) {
                raise(ErrorResult.UnknownError(e))
            }
        }
    }

    override suspend fun unregisterDevice(
        deviceToken: String,
        activeSubscriptionId: String?,
        deviceId: String,
    ): Either<ErrorResult, Unit> {
        // Status codes outside 2xx that still count as success.
        val acceptedStatusCodes = intArrayOf()
        return either {
            try {
                // Follows the same flow as registerDevice; only the resource differs, here
                // UnregisterDevice for the device id.
                val response = httpClient.post(UnregisterDevice(deviceId)) {
                    header("X-Device-Token-V2", deviceToken)
                    if (activeSubscriptionId != null) {
                        header("X-Authorization", activeSubscriptionId.toBearerToken())
                    }
                    contentType(ContentType.Application.Json)
                }
                if (response.status.isSuccess() || response.status.value in acceptedStatusCodes) {
                    Unit
                } else {
                    // Failed responses carry a backend error body.
                    try {
                        raise(response.body<ErrorResult.BackendError>())
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: k_2) {
                        raise(ErrorResult.SerializationError(e))
                    } catch (e: IOException) {
                        raise(ErrorResult.NetworkError(e))
                    } catch (e: Throwable) {
                        raise(ErrorResult.UnknownError(e))
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: k_2) {
                raise(ErrorResult.SerializationError(e))
            } catch (e: IOException) {
                raise(ErrorResult.NetworkError(e))
            } catch (e: Throwable) {
                raise(ErrorResult.UnknownError(e))
            }
        }
    }
}

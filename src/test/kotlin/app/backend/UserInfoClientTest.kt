/*
 * Exercises UserInfoClient against the backend stub over real HTTP. It covers device registration
 * and catalogue reads, e-mail sign-up with a mailed one-time link, Facebook sign-in and sign-up,
 * and the error returned when nothing listens. Each test registers its own device first and passes
 * that device's token on. Failed calls come back as Either.Left holding a ResponseError with the
 * HTTP code, or a NetworkError.
 */
package app.backend

import app.network.error.NetworkError
import app.network.error.ResponseError
import app.network.http.BackendSettings
import app.request.EmailSignInRequest
import app.request.EmailSignUpRequest
import app.request.FacebookSignInRequest
import app.request.FacebookSignUpRequest
import app.request.RegisterDeviceRequest
import app.request.TemporaryTokenSignInRequest
import arrow.core.Either
import net.garrobex.HttpClientWrapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import java.net.URL

class UserInfoClientTest {
    @get:Rule
    val backend = BackendStub()

    /**
     * No address is given to the client; the rule points the backend.url setting at the stub
     * before each test.
     */
    private val client = UserInfoClient(HttpClientWrapper("Robolectric test", "Android 15"))

    /**
     * Unwraps a Right; a Left fails the test with the error in the message, as "failed: " followed
     * by the Left.
     */
    private fun <T> Either<*, T>.value(): T = (this as? Either.Right)?.value ?: error("failed: $this")

    private val request = RegisterDeviceRequest(
        advertisingId = null, androidId = "a1", amplitudeId = null, firebaseAppInstanceId = "f1",
        appsflyerId = null, language = "en", timezoneOffset = 60,
    )

    @Test
    fun registersTheDeviceAndReadsItsSplitTestsStickersAndMusic() = runBlocking {
        val device = client.registerDevice(request).value()
        // token.value is the raw token string that the token-taking calls expect.
        val tests = client.fetchSplitTests(device.token.value).value()
        // A device keeps its variations.
        assertEquals(tests, client.fetchSplitTests(device.token.value).value())
        // The stub serves five split tests with ids 1 to 5, in that order.
        assertEquals(listOf(1, 2, 3, 4, 5), tests.map { it.id })

        val stickers = client.fetchStickerCategories().value()
        assertEquals(listOf("Love", "Travel", "Nature"), stickers.map { it.category })
        // The second sticker of the first category is the paid one.
        assertTrue(stickers[0].stickers[1].paid)

        val music = client.fetchCategories(device.token.value, null).value()
        assertEquals("Morning Walk", music[0].musics[0].name)

        // Split tests are only for registered devices.
        assertEquals(401, (client.fetchSplitTests("unknown") as Either.Left).value.let { (it as ResponseError).code })
    }

    @Test
    fun signsUpByEmailAndSignsInThroughTheMailedLink() = runBlocking {
        val device = client.registerDevice(request).value().token.value
        // An address that never signed up is sent on to sign-up.
        val unknown = client.checkEmail(device, EmailSignInRequest("ann@example.com"))
        // A 401 from checkEmail marks the address as unknown.
        assertEquals(401, ((unknown as Either.Left).value as ResponseError).code)
        client.postWithDeviceToken(device, EmailSignUpRequest("ann@example.com")).value()
        // Reads the stub's mailbox for the address; the link token is cut from the JSON text
        // between "token": " and the next quote.
        val mailed = URL("${backend.url}/stub/mailbox?email=ann@example.com").readText()
        val token = mailed.substringAfter("\"token\": \"").substringBefore('"')

        // Trading the mailed token signs in and returns the user.
        val user = client.postUserInfo(device, TemporaryTokenSignInRequest(token)).value()
        assertEquals("ann@example.com", user.email)
        // The link is good for one sign-in.
        assertTrue(client.postUserInfo(device, TemporaryTokenSignInRequest(token)) is Either.Left)

        // Signing in again by e-mail mails a new link for the same account.
        client.checkEmail(device, EmailSignInRequest("ann@example.com")).value()
        val again = URL("${backend.url}/stub/mailbox?email=ann@example.com").readText()
            .substringAfter("\"token\": \"").substringBefore('"')
        // The new link leads to the same userId as the first sign-in.
        assertEquals(user.userId, client.postUserInfo(device, TemporaryTokenSignInRequest(again)).value().userId)
    }

    @Test
    fun facebookSignInOfAnUnknownAccountAsksForSignUp() = runBlocking {
        val device = client.registerDevice(request).value().token.value
        val signIn = client.signIn(device, FacebookSignInRequest("fb-7", "access"))
        // Sign-in with a Facebook id the backend has not seen gives 401.
        assertEquals(401, ((signIn as Either.Left).value as ResponseError).code)

        // Signing up with the same id and access token makes the next sign-in return that user's
        // id.
        val signedUp = client.postUserInfo(device, FacebookSignUpRequest("fb-7", "access")).value()
        assertEquals(signedUp.userId, client.signIn(device, FacebookSignInRequest("fb-7", "access")).value().userId)
    }

    @Test
    fun anUnreachableBackendIsANetworkError() = runBlocking {
        // A loopback port the test expects to be closed; the connection fails, so the Left holds a
        // NetworkError, not a ResponseError. The rule's after() clears the property.
        System.setProperty(BackendSettings.PROPERTY, "http://127.0.0.1:9")
        assertTrue((client.fetchStickerCategories() as Either.Left).value is NetworkError)
    }
}

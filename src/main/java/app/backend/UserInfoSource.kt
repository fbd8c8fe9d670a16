package app.backend

import app.network.error.RemoteError
import app.network.response.Category
import app.network.response.RegisterDeviceResponse
import app.network.response.SplitTestEntry
import app.network.response.StickerCategory
import app.network.response.UserInfoResponse
import app.request.AfDataRequest
import app.request.EmailSignInRequest
import app.request.EmailSignUpRequest
import app.request.FacebookSignInRequest
import app.request.FacebookSignUpRequest
import app.request.GoogleSignUpRequest
import app.request.RegisterDeviceRequest
import app.request.TemporaryTokenSignInRequest
import app.network.response.SurveyResponse
import app.social.LiftUserToken
import app.survey.stats.SurveyId
import arrow.core.Either

/**
 * The app's backend: the device, sign-up and sign-in, split tests, stickers and music. Each
 * call answers the decoded response or why it failed. The device token goes first where the
 * backend needs it.
 */
interface UserInfoSource {
    suspend fun registerDevice(request: RegisterDeviceRequest): Either<RemoteError, RegisterDeviceResponse>

    /** Sends the attribution data of this device. */
    suspend fun register(deviceToken: String, request: AfDataRequest): Either<RemoteError, Unit>

    /** The variations this device takes part in. */
    suspend fun fetchSplitTests(deviceToken: String): Either<RemoteError, List<SplitTestEntry>>

    suspend fun fetchStickerCategories(): Either<RemoteError, List<StickerCategory>>

    /** Music, grouped by category. */
    suspend fun fetchCategories(deviceToken: String, userToken: String?): Either<RemoteError, List<Category>>

    /** Google sign-up (and sign-in of a known Google account). */
    suspend fun fetchUserInfo(sessionKey: String, parameters: GoogleSignUpRequest): Either<RemoteError, UserInfoResponse>

    /** Facebook sign-up. */
    suspend fun postUserInfo(sessionKey: String, parameters: FacebookSignUpRequest): Either<RemoteError, UserInfoResponse>

    /** The sign-in by the temporary token of the link that the sign-up e-mail carries. */
    suspend fun postUserInfo(sessionKey: String, parameters: TemporaryTokenSignInRequest): Either<RemoteError, UserInfoResponse>

    /** Facebook sign-in; a 401 ResponseError means the account has to sign up first. */
    suspend fun signIn(sessionKey: String, parameters: FacebookSignInRequest): Either<RemoteError, UserInfoResponse>

    /**
     * E-mail sign-in: the backend mails a sign-in link to a known address; a 401 ResponseError means
     * the address has to sign up first.
     */
    suspend fun checkEmail(deviceToken: String, parameters: EmailSignInRequest): Either<RemoteError, Unit>

    /** E-mail sign-up: the backend mails a sign-in link to the address. */
    suspend fun postWithDeviceToken(deviceToken: String, parameters: EmailSignUpRequest): Either<RemoteError, Unit>

    /** The survey offered to the device and its signed-in user ([authToken], if any): the address of its page. */
    suspend fun fetchSurvey(sessionKey: String, authToken: LiftUserToken?, survey: SurveyId): Either<RemoteError, SurveyResponse>
}

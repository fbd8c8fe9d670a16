/*
 * Data class holding an access token, a refresh token and profile strings, serialized by
 * UserInfoResponseSerializer. userId, username and email default to empty and avatar to null, so
 * only the two tokens must be supplied.
 */
package app.network.response

import app.social.LiftUserToken as UserToken
import kotlinx.serialization.Serializable

@Serializable(with = UserInfoResponseSerializer::class)
data class UserInfoResponse(
    val token: String,
    val userId: String = "",
    val username: String = "",
    val email: String = "",
    val refreshToken: String,
    val avatar: String? = null,
)
{
    // tokens are printed through UserToken's own toString
    override fun toString() : String {
        return ("UserInfoResponse(token=${UserToken(token)}, userId=$userId,"
                + " username=$username, email=$email,"
                + " refreshToken=${UserToken(refreshToken)}, avatar=$avatar)")
    }

    companion object
}

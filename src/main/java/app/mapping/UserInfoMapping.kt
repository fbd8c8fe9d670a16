package app.mapping

import app.network.response.UserInfoResponse
import app.social.SocialProvider
import app.social.User

/** The signed-in user as the app keeps it: the backend's answer and the way they signed in. */
fun UserInfoResponse.toTrackModel(provider: SocialProvider): User =
    User(userId = userId, username = username, email = email, avatar = avatar, source = provider)

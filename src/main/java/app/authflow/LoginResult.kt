package app.authflow

/** What the Facebook session check found at the start: a Facebook user was signed in. */
enum class LoginResult { WasSignedIn }

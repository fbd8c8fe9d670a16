package app.social

/** Where a signed-in user's account comes from (User.source): e-mail, Google or Facebook sign-in. */
enum class SocialProvider { Email, Google, Facebook }

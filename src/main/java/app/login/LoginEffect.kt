package app.login

/** The choose-sign-in screen's actions, read by its reducer (Context, GoogleSignUp, FacebookSignUp, EffectFailed). */
interface ByteBufferResource

/**
 * The choose-sign-in screen's effects; EffectDispatcherRoles runs each one. The flows name it
 * LoginEvent, the sign-up effects AssetList.
 */
interface LoginEffect

typealias AssetList = LoginEffect

typealias LoginEvent = LoginEffect

/** Where sign-in was opened from; picks the screen that follows a sign-up. */
enum class Rectangle { BuildScreen, PaywallScreen }

/*
 * Six fixed answer choices naming social platforms.
 */
package app.category

val SocialPlatformOptions = listOf(
    Answer("Instagram"),
    Answer("Facebook"),
    Answer("TikTok"),
    Answer("Snapchat"),
    Answer("Pinterest"),
    Answer("Twitter"),
)

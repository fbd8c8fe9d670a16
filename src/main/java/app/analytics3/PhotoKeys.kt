package app.analytics3

import app.unsplash.model.UnsplashPhoto

/** The key an Unsplash photo is told apart by in the picker's lists: its id. */
fun UnsplashPhoto.toDisplayString(): String = id

@JvmName("displayStringOf")
fun toDisplayString(photo: UnsplashPhoto): String = photo.toDisplayString()

// Stand-in for the Firebase SDK's entry point (Firebase is not served and its services can't be
// had): the object the app's Kotlin code reaches Firebase's services through.
package com.google.firebase

object Firebase

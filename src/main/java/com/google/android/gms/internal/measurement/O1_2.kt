package com.google.android.gms.internal.measurement

/**
 * The background panel's media tab state (BackgroundSelectionState's backgroundMediaState), under
 * the short name the app's shrinker gave it in this package (Play services' measurement library
 * holds no such class; the tree's other O1_2 users are other classes). No file in the build calls
 * a member of it: its suspend `o()` is known only from ObserveMediaStateCoroutine and its compiled
 * form ClientContinuation, which nothing calls, and stays out with them.
 */
class O1_2

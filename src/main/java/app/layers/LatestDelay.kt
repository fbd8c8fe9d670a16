package app.layers

import kotlinx.coroutines.delay

/**
 * Only zero is delayed, by 200 ms; other counts return immediately and unchanged.
 */
suspend fun LatestDelay(i: Int): Int {
  if (i == 0) {
    // Hold back a zero count briefly before emitting it
    delay(200);
  }
  return i;
}

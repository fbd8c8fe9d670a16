/*
 * Wrapper that holds a single SubscriptionsRepository reference.
 */
package app.reel.repository

import app.reel.data.SubscriptionsRepository

class SinkRepositoryHolder(
    val repository: SubscriptionsRepository
)

/*
 * Holds a value beside a mutex; getGuarded locks the mutex before handing the value back.
 */
package app.sync2

import kotlinx.coroutines.sync.Mutex

class GuardedValue<out T>(val value: T){
    val mutex = Mutex()

    suspend fun getGuarded(): T{
        mutex.lock()
        return value
    }

    /** What `util.AppHelpers.withLockSuspending` calls: [getGuarded]. */
    suspend fun acquire(): T = getGuarded()
}

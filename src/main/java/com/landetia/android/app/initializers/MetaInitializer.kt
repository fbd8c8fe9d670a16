package com.landetia.android.app.initializers

import android.content.Context
import be.v_2
import z9.b_2
import java.util.concurrent.Semaphore

class MetaInitializer : b_2<Unit> {
    override fun b(context: Context) {
        if (!v_2.o.get()) {
            // Zero permits, so acquire waits for exactly one release; if the callback never runs,
            // this call never returns.
            val semaphore = Semaphore(0)
            val appContext = context.applicationContext
            // Block until the initialization callback runs
            v_2.k(appContext) {
                semaphore.release()
            }
            semaphore.acquire()
        }
    }

    override fun a(): List<Class<out b_2<*>?>> {
        return emptyList()
    }
}

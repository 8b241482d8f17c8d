// Stand-in for Anko's doAsync (not served): runs the block on a shared pool of background threads.
package org.jetbrains.anko

import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val pool = Executors.newCachedThreadPool { runnable -> Thread(runnable).apply { isDaemon = true } }

// An exception thrown by the block is printed and does not reach the pool.
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return pool.submit(Callable {
        try {
            context.task()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    })
}

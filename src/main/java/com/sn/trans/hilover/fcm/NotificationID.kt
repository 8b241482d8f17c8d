/*
 * Hands out increasing integers from an atomic counter shared across threads; the first call
 * returns 101.
 */
package com.sn.trans.hilover.fcm

import java.util.concurrent.atomic.AtomicInteger

object NotificationID {
    private val counter = AtomicInteger(100)

    fun getID(): Int {

        return counter.incrementAndGet()
    }
}

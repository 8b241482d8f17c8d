package com.sn.trans.hilover.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

fun main() {
    println("Hello, world!!!")

    val job = GlobalScope.launch {
        val operation = async(Dispatchers.IO) {
            println("completed ${getNextValue()}")
        }
        // Suspends only this coroutine until the IO block has printed its line.
        operation.await()
        println("Finshed")
    }
    // Waits for the coroutine, so the program does not end before it has printed.
    runBlocking { job.join() }

}

fun getNextValue(): Int {
    println("Update")
    return 10
}

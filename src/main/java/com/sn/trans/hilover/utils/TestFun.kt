package com.sn.trans.hilover.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun main() {
    println("Hello, world!!!")

    GlobalScope.launch {
        val operation = async(Dispatchers.IO) {
            println("completed ${getNextValue()}")
        }
        // Suspends only this coroutine until the IO block has printed its line.
        operation.await()
        println("Finshed")
    }

}

fun getNextValue(): Int {
    println("Update")
    return 10;
}

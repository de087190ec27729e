package com.renrilin.stepaward.base.utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 协程计时器
 */
object Timer {

    // Runs onEnd once the given seconds have passed
    fun start(seconds: Int, scope: CoroutineScope, onEnd: () -> Unit): Job = scope.launch {
        delay(seconds * 1000L)
        onEnd()
    }

    // Ticks the remaining seconds (total..1) once a second, then onFinish; onCancel if the scope ends first
    fun countDown(
        total: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: () -> Unit,
        onFinish: () -> Unit,
        onCancel: () -> Unit
    ): Job = scope.launch {
        onStart()
        try {
            for (left in total downTo 1) {
                onTick(left)
                delay(1000L)
            }
        } catch (e: CancellationException) {
            onCancel()
            throw e
        }
        onFinish()
    }
}

package com.quavafen.stepaward.business.ab

import com.quavafen.stepaward.base.ext.countDownCoroutines
import com.obraren.step_obraren.StringCrypto

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.JvmStatic

import unnamed.LaunchState

object AdGate {
    @JvmField
    val channelKey: String = StringCrypto.decrypt("")
    @JvmField
    val stateKey: String = StringCrypto.decrypt("")
    private val lookupKey = StringCrypto.decrypt("")

    @JvmStatic
   fun runGated(onStart: () -> Unit, onTick: (Int) -> Unit, onFinish: () -> Unit, scope: CoroutineScope){
        LaunchState.current()
        if(LaunchState.current() != StringCrypto.decrypt("")) {
            onStart()
            countDownCoroutines(5, onTick, onFinish, scope, 1000L)
        }
   }
}

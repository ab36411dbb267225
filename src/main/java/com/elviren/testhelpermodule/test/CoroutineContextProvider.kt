/*
 * Hands out coroutine contexts for background, main and IO work through open lazy properties that
 * subclasses may override.
 */
package com.elviren.testhelpermodule.test

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

open class CoroutineContextProvider {

    open val Background: CoroutineContext by lazy { Dispatchers.Default }
    open val Main: CoroutineContext by lazy { Dispatchers.Main }
    open val IO: CoroutineContext by lazy { Dispatchers.IO }
}

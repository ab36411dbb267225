/*
 * Replaces the main and IO contexts with one shared unconfined test dispatcher, so coroutines
 * start eagerly on the test thread, while Background stays on Dispatchers.Default.
 */
package com.elviren.testhelpermodule.test

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.test.TestDispatcher
import kotlinx.coroutines.test.UnconfinedTestDispatcher

class TestContextProvider : CoroutineContextProvider() {
  val testCoroutineDispatcher: TestDispatcher = UnconfinedTestDispatcher()
  override val Main: CoroutineContext = testCoroutineDispatcher
  override val IO: CoroutineContext = testCoroutineDispatcher
}

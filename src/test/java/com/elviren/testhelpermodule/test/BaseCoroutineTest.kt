/*
 * Base for JUnit 5 tests that runs architecture tasks inline and supplies test dispatchers.
 */
package com.elviren.testhelpermodule.test

import org.junit.jupiter.api.extension.ExtendWith

@ExtendWith(InstantExecutorExtension::class)
open class BaseCoroutineTest {

    val testContextProvider = TestContextProvider()

}

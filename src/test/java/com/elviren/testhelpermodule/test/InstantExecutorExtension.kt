/*
 * JUnit 5 extension that makes the AndroidX task executor run disk IO and main-thread work at once
 * on the calling thread. It installs that delegate before each test and clears it after.
 */
package com.elviren.testhelpermodule.test

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import org.junit.jupiter.api.extension.AfterEachCallback
import org.junit.jupiter.api.extension.BeforeEachCallback
import org.junit.jupiter.api.extension.ExtensionContext

class InstantExecutorExtension : BeforeEachCallback, AfterEachCallback {
  override fun beforeEach(context: ExtensionContext) {
    ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
      override fun executeOnDiskIO(runnable: Runnable) {
        runnable.run()
      }

      override fun postToMainThread(runnable: Runnable) {
        runnable.run()
      }

      // Returning true lets calls that require the main thread pass on the test thread.
      override fun isMainThread(): Boolean = true
    })
  }

  /**
   * Passing null restores the default executor, so later tests get no leftover delegate.
   */
  override fun afterEach(context: ExtensionContext) =
    ArchTaskExecutor.getInstance().setDelegate(null)

}

/*
 * Application used in tests that applies the test theme as soon as it is created.
 */
package com.elviren.testhelpermodule.test

import android.app.Application
import com.elviren.testhelpermodule.R

class TestApp : Application() {

    override fun onCreate() {
        super.onCreate()
        setTheme(R.style.TestAppTheme)
    }
}

/*
 * Checks that the ride settings are kept on the device: settingsDao stops and restarts Koin with
 * only the database and DAO modules. Each call therefore builds a new database and SettingsDao
 * over the same application context. A value written through one instance can then be read through
 * a later one.
 */
package com.elviren.basedata

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.elviren.basedata.di.daoModule
import com.elviren.basedata.di.dbModule
import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.entity.CarpoolingEntity
import com.elviren.basedata.local.entity.DetourEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** The ride settings the app keeps on the device outlive the process that saved them. */
@RunWith(RobolectricTestRunner::class)
class SettingsPersistenceTest {

    private fun settingsDao(): SettingsDao {
        stopKoin()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(dbModule, daoModule)
        }
        return get(SettingsDao::class.java)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `saved settings are read back by a new database and the latest save wins`() = runBlocking {
        // Before any save, reading the detour throws on a fresh database.
        assertTrue(runCatching { settingsDao().getDetour() }.isFailure)

        settingsDao().run {
            setDetour(DetourEntity(detour = 10))
            // The second save of 20 replaces the 10, so a single detour value is kept.
            setDetour(DetourEntity(detour = 20))
            setCarpooling(CarpoolingEntity(value = 60))
        }

        val reopened = settingsDao()
        // The new instance reads 20, which shows the later save won and was stored.
        assertEquals(20, reopened.getDetour().detour)
        assertEquals(60, reopened.getCarpooling().value)
    }
}

package com.elviren.basedata.local

import androidx.room.RoomDatabase
import com.elviren.basedata.local.dao.SettingsDao

/**
 * Room generates the concrete subclass and the body of settingsDao().
 */
abstract class TwoGoDb : RoomDatabase() {
    abstract fun settingsDao(): SettingsDao
}

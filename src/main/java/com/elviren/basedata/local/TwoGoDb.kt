package com.elviren.basedata.local

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.elviren.basedata.local.dao.SettingsDao
import com.elviren.basedata.local.entity.AutomaticShiftEntity
import com.elviren.basedata.local.entity.CarpoolingEntity
import com.elviren.basedata.local.entity.DetourEntity
import com.elviren.basedata.local.entity.ReturnTripStatusEntity
import com.elviren.basedata.local.entity.StandardRoleEntity
import com.elviren.basedata.local.entity.toEntityString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's local database, the SQLite file [name]: one table per settings entity (named after
 * the entity class, as Room names them), each holding the row the user last saved. A schema
 * change drops and recreates the tables, so local settings are lost then.
 */
class TwoGoDb(context: Context, name: String) : SQLiteOpenHelper(context, name, null, VERSION) {

    private val settingsDao: SettingsDao = object : SettingsDao() {
        override suspend fun getAutomaticShift() =
            read(AUTOMATIC_SHIFT) { id, value -> AutomaticShiftEntity(id, value.toBoolean()) } ?: missing(AUTOMATIC_SHIFT)

        override suspend fun setAutomaticShift(automaticShiftEntity: AutomaticShiftEntity) =
            write(AUTOMATIC_SHIFT, automaticShiftEntity.id, automaticShiftEntity.value.toString())

        override suspend fun setReturnTripStatus(returnTripStatusEntity: ReturnTripStatusEntity) =
            write(RETURN_TRIP, returnTripStatusEntity.id, returnTripStatusEntity.value.toString())

        /** No return trip until the user enables it. */
        override suspend fun getReturnTripStatus() =
            read(RETURN_TRIP) { id, value -> ReturnTripStatusEntity(id, value.toBoolean()) }
                ?: ReturnTripStatusEntity(value = false)

        /** No standard role ("none") until the user picks one. */
        override suspend fun getStandardRole() =
            read(STANDARD_ROLE) { id, value -> StandardRoleEntity(id, value) }
                ?: StandardRoleEntity(standardRole = null.toEntityString())

        override suspend fun setStandardRole(standardRoleEntity: StandardRoleEntity) =
            write(STANDARD_ROLE, standardRoleEntity.id, standardRoleEntity.standardRole)

        override suspend fun getDetour() =
            read(DETOUR) { id, value -> DetourEntity(id, value.toInt()) } ?: missing(DETOUR)

        override suspend fun setDetour(settingsEntity: DetourEntity) =
            write(DETOUR, settingsEntity.id, settingsEntity.detour.toString())

        override suspend fun setCarpooling(carpoolingEntity: CarpoolingEntity) =
            write(CARPOOLING, carpoolingEntity.id, carpoolingEntity.value.toString())

        override suspend fun getCarpooling() =
            read(CARPOOLING) { id, value -> CarpoolingEntity(id, value.toInt()) } ?: missing(CARPOOLING)
    }

    fun settingsDao(): SettingsDao = settingsDao

    override fun onCreate(db: SQLiteDatabase) {
        TABLES.forEach {
            db.execSQL("CREATE TABLE $it (id INTEGER PRIMARY KEY NOT NULL, value TEXT NOT NULL)")
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS $it") }
        onCreate(db)
    }

    /** The table's one row, or null before anything was saved. */
    private suspend fun <T> read(table: String, map: (Int, String) -> T): T? =
        withContext(Dispatchers.IO) {
            readableDatabase.query(table, arrayOf("id", "value"), null, null, null, null, null, "1")
                .use { if (it.moveToFirst()) map(it.getInt(0), it.getString(1)) else null }
        }

    /** Detour, carpooling and automatic shift are saved when the user's settings load. */
    private fun missing(table: String): Nothing = throw IllegalStateException("No $table saved")

    /** Replaces the table's row; an entity without an id (0) keeps the row's key at 1. */
    private suspend fun write(table: String, id: Int, value: String) {
        withContext(Dispatchers.IO) {
            writableDatabase.transaction {
                delete(table, null, null)
                insert(table, null, ContentValues().apply {
                    put("id", if (id == 0) 1 else id)
                    put("value", value)
                })
            }
        }
    }

    private inline fun SQLiteDatabase.transaction(block: SQLiteDatabase.() -> Unit) {
        beginTransaction()
        try {
            block()
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    private companion object {
        const val VERSION = 1
        const val AUTOMATIC_SHIFT = "AutomaticShiftEntity"
        const val RETURN_TRIP = "ReturnTripStatusEntity"
        const val STANDARD_ROLE = "StandardRoleEntity"
        const val DETOUR = "DetourEntity"
        const val CARPOOLING = "CarpoolingEntity"
        val TABLES = listOf(AUTOMATIC_SHIFT, RETURN_TRIP, STANDARD_ROLE, DETOUR, CARPOOLING)
    }
}

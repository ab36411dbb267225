/*
 * Keeps the signed-in user as a single JSON string in shared preferences, encoded and decoded with
 * Moshi. Writes and deletes use synchronous commits, so the change is on disk before the call
 * returns.
 */
package com.elviren.basedata.local.dao

import android.content.SharedPreferences
import androidx.core.content.edit
import com.elviren.basedata.local.entity.AuthEntity
import com.elviren.basedomain.model.UserInfoSettings
import com.squareup.moshi.Moshi

class AuthDao(
    private val sharedPreferences: SharedPreferences,
    private val moshi: Moshi
) {

    fun getCurrentUser(): AuthEntity? {
        return moshi.adapter(AuthEntity::class.java).let { jsonAdapter ->
            sharedPreferences.getString(CURRENT_USER, "")?.takeIf { it.isNotEmpty() }
                ?.let { jsonAdapter.fromJson(it) }
        }
    }

    fun writeUserEntity(user: AuthEntity) {
        // commit = true blocks until the write finishes, unlike an asynchronous apply.
        sharedPreferences.edit(commit = true) {
            putString(
                CURRENT_USER, moshi.adapter(AuthEntity::class.java).toJson(user)
            )
        }
    }

    fun deleteAllUserEntities() {
        sharedPreferences.edit(commit = true) {
            remove(CURRENT_USER)
        }
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var userAuthSettings: UserInfoSettings

    companion object {
        private const val CURRENT_USER = "CURRENT_USER"
    }
}

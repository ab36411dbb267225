package com.elviren.basedata.local.dao

import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.PersonRemoteItemResponse
import com.elviren.basedata.remote.model.base.parseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * This class manages an up-to-date and sharable Flow with the remote user data.
 */
class UserDao(private val apiService: TwoGoApiService) {

    /**
     * Null means no user; StateFlow gives new collectors the latest value and skips equal
     * successive values.
     */
    private val _userFlow: MutableStateFlow<PersonRemoteItemResponse?> = MutableStateFlow(null)

    /**
     * Emits a personRemoteItemResponse
     */
    fun getUserFlow(): Flow<PersonRemoteItemResponse?> = _userFlow

    fun setUser(user: PersonRemoteItemResponse) {
        _userFlow.value = user
    }

    /**
     * The flow updates only after parseResponse returns, so if it throws the previous user stays.
     */
    suspend fun refetchUserData(userId: String): PersonRemoteItemResponse {
        val response: PersonRemoteItemResponse =
            apiService.getUserProfileAndSettings(userId).parseResponse()
        setUser(response)
        return response
    }

    fun clear() {
        _userFlow.value = null
    }

    /**
     * Throws IllegalStateException before any setUser or refetch and after clear.
     */
    fun getUserOrThrowException(): PersonRemoteItemResponse =
        checkNotNull(_userFlow.value) { "No current user available" }
}

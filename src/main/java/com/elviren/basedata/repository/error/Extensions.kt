/*
 * Fetches the current auth record or throws, which requestWithTry reports as AccessTokenError.
 */
package com.elviren.basedata.repository.error

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.entity.AuthEntity

fun AuthDao.getCurrentAuthInfoOrThrowException(): AuthEntity = getCurrentUser() ?: throw NoCurrentActiveUserException

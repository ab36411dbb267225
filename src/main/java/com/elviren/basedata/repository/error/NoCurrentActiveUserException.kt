/*
 * A singleton exception for a missing signed-in user, which requestWithTry maps to
 * AccessTokenError.
 */
package com.elviren.basedata.repository.error

object NoCurrentActiveUserException : Exception("No current active user")

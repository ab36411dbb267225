/*
 * Declares a response class that has no fields or members.
 */
package com.elviren.basedata.remote.model

class DeleteAccountResponse

/*
 * Callback notified when an access token error occurs; it carries no error details.
 */
package com.elviren.baseui.ui

interface AccessTokenErrorListener {

    fun onAccessTokenError()
}

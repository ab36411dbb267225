/*
 * Supplies the token sent as a Bearer header on image requests.
 */
package com.elviren.imageloader

interface ImageAuthenticationTokenProvider {
    fun provideAuthenticationToken(): ImageAuthenticationToken
}

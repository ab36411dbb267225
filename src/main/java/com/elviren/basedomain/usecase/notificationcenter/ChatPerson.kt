package com.elviren.basedomain.usecase.notificationcenter

/**
 * Contains necessary information about Person (Chat notification owner) needed to
 * show missed notification
 *
 * @param profilePictureUrl Url of the profile picture to use
 * @param name Name to use
 */
data class ChatPerson(
    val profilePictureUrl: String,
    val name: String
)

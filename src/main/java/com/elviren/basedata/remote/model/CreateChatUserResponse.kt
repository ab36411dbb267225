package com.elviren.basedata.remote.model

/**
 * Answer of the chat user creation call; the app reads nothing from it.
 */
class CreateChatUserResponse

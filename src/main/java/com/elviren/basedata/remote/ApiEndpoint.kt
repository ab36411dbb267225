package com.elviren.basedata.remote

//region Endpoint
object ApiEndpoint {
    /**
     * The base URL of the two go backend
     */
    const val TWOGO_BACKEND_URL = "https://backend.example/api/"
}
//endregion

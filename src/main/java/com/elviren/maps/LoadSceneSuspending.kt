package com.elviren.maps

import com.here.sdk.mapview.MapScene
import com.here.sdk.mapview.MapScheme
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** How loading a map scheme into a scene ended. */
sealed class Result {
    data object Success : Result()
    data class Error(val errorCode: String) : Result()
}

/** Loads the scheme into the scene and suspends until the scene reports how that went. */
suspend fun MapScene.loadSceneSuspending(mapScheme: MapScheme): Result = suspendCoroutine { continuation ->
    loadScene(mapScheme) { errorCode ->
        continuation.resume(if (errorCode == null) Result.Success else Result.Error(errorCode))
    }
}

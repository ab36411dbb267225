/*
 * Base for suspendable use cases that return Either<Failure, Result>: subclasses implement
 * execute, and invoking the object launches on the main dispatcher in the given scope, runs
 * execute on IO, and passes the awaited result to onResult.
 */
package com.elviren.basedomain.base

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class BaseUseCase<out Result, in Params> where Params : Any {

    abstract suspend fun execute(params: Params): Either<Failure, Result>

    operator fun invoke(
        params: Params,
        scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
        onResult: (Either<Failure, Result>) -> Unit = {}
    ) {
        // Runs the use case on IO and delivers the result on the main thread
        scope.launch(Dispatchers.Main) {
            val backgroundJob = async(Dispatchers.IO) { execute(params) }
            onResult(backgroundJob.await())
        }
    }

    class None
}

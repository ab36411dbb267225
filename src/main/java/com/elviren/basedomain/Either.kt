/*
 * A value that is either a Left, used here for failures, or a Right result; fold and its
 * suspending twin call only the handler matching the subtype and return its result.
 */
package com.elviren.basedomain

sealed class Either<out L, out R> {
    val isRight get() = this is Right
    val isLeft get() = this is Left

    data class Left<out T>(val a: T) : Either<T, Nothing>()
    data class Right<out T>(val b: T) : Either<Nothing, T>()

    fun <L> left(a: L): Left<L> = Left(a)
    fun <R> right(b: R): Right<R> = Right(b)

    inline fun fold(fnL: (L) -> Any?, fnR: (R) -> Any?): Any? = when (this) {
        is Left -> fnL(this.a)
        is Right -> fnR(this.b)
    }

    suspend inline fun foldSuspending(fnL: suspend (L) -> Any?, fnR: suspend (R) -> Any?): Any? =
        when (this) {
            is Left -> fnL(this.a)
            is Right -> fnR(this.b)
        }
}

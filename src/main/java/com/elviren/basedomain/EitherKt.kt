/*
 * Top-level helpers for Either: builders, function composition, and combinators that transform or
 * inspect a Right while passing any Left through. map composes the mapping function with right and
 * hands the result to flatMap. The on* helpers run a side effect and return the same instance, so
 * calls can chain.
 */
@file:JvmName("EitherKt")

package com.elviren.basedomain

fun <L> left(a: L): Either.Left<L> = Either.Left(a)
fun <R> right(b: R): Either.Right<R> = Either.Right(b)

/** Wraps the receiver in a Left, as in `Failure.ItemNotFound.left()`. */
@JvmName("asLeft")
fun <L> L.left(): Either.Left<L> = Either.Left(this)

/** Wraps the receiver in a Right, as in `Success.right()`. */
@JvmName("asRight")
fun <R> R.right(): Either.Right<R> = Either.Right(this)

/**
 * c composes left to right, so (f c g)(x) is g(f(x)); the suspend overload lets a suspending
 * function feed a plain one.
 */
infix fun <A, B, C> ((A) -> B).c(f: (B) -> C): (A) -> C = { x -> f(this(x)) }
infix fun <A, B, C> (suspend (A) -> B).c(f: (B) -> C): suspend (A) -> C =
    { x -> f(this(x)) }

/**
 * A Left is rebuilt as a new Left so that its right type can change to T.
 */
fun <T, L, R> Either<L, R>.flatMap(fn: (R) -> Either<L, T>): Either<L, T> = when (this) {
    is Either.Left -> Either.Left(a)
    is Either.Right -> fn(b)
}

suspend fun <T, L, R> Either<L, R>.flatMapSuspend(fn: suspend (R) -> Either<L, T>): Either<L, T> =
    when (this) {
        is Either.Left -> Either.Left(a)
        is Either.Right -> fn(b)
    }

fun <T, L, R> Either<L, R>.map(fn: (R) -> T): Either<L, T> = flatMap(fn c { right(it) })

suspend fun <T, L, R> Either<L, R>.mapSuspend(fn: suspend (R) -> T): Either<L, T> =
    flatMapSuspend(fn c { right(it) })

fun <L, R> Either<L, R>.getOrElse(value: R): R = when (this) {
    is Either.Left -> value
    is Either.Right -> this.b
}

inline fun <L, R> Either<L, R>.onFailure(fn: (value: L) -> Unit): Either<L, R> {
    if (this is Either.Left) fn(a)
    return this
}

suspend inline fun <L, R> Either<L, R>.onFailureSuspending(fn: suspend (value: L) -> Unit): Either<L, R> {
    if (this is Either.Left) fn(a)
    return this
}

inline fun <L, R> Either<L, R>.onSuccess(fn: (value: R) -> Unit): Either<L, R> {
    if (this is Either.Right) fn(b)
    return this
}

suspend inline fun <L, R> Either<L, R>.onSuccessSuspending(fn: suspend (value: R) -> Unit): Either<L, R> {
    if (this is Either.Right) fn(b)
    return this
}

/** Calls fn with the value of a Right; returns the same instance. */
inline fun <L, R> Either<L, R>.onRight(fn: (value: R) -> Unit): Either<L, R> = onSuccess(fn)

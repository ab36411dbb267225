/*
 * Carries a Failure inside a Throwable so failures can be thrown.
 */
package com.elviren.basedomain.util

import com.elviren.basedomain.failure.Failure

class FailureStateException(val failure: Failure) : Throwable()

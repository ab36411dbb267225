package com.elviren.testhelpermodule.test

/**
 *  Marks a function or class that is generated at
 *  compile time, so it can be excluded from coverage.
 */
@Retention(AnnotationRetention.BINARY)
annotation class NoCoverageGenerated

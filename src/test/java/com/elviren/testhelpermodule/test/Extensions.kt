package com.elviren.testhelpermodule.test

import android.view.View
import kotlin.reflect.KClass
import org.junit.Assert
import org.mockito.Mockito

fun View.assertVisible() {
    // Fails for both INVISIBLE and GONE; only VISIBLE passes.
    Assert.assertEquals(this.visibility, View.VISIBLE)
}

fun View.assertNotVisible() {
    // Passes for both INVISIBLE and GONE.
    Assert.assertNotEquals(this.visibility, View.VISIBLE)
}

/**
 * Typed any() matches only non-null arguments of type T.
 */
inline fun <reified T> anyNonNull(): T = Mockito.any(T::class.java)

/**
 * Plain Mockito mock of the reified type; no stubbing is set up.
 */
inline fun <reified T> utilityMock(): T = Mockito.mock(T::class.java)

/**
 * Asserts that the receiver is an instance of the given class.
 *
 * @receiver The object to check.
 * @param className The expected class or superclass that the object should be an instance of.
 * @throws AssertionError if the object is not an instance of the expected class.
 */
infix fun Any?.shouldBeInstanceOf(className: Class<*>) {
    // A null receiver always fails, since isInstance(null) is false.
    Assert.assertTrue("Expected $this to be an instance of $className", className.isInstance(this))
}

/**
 * Asserts that the receiver is an instance of the given KClass.
 *
 * @receiver The object to check.
 * @param className The expected KClass that the object should be an instance of.
 * @throws AssertionError if the object is not an instance of the expected KClass.
 */
infix fun Any?.shouldBeInstanceOf(className: KClass<*>) {
    // Same rule as the Class overload: a null receiver always fails.
    Assert.assertTrue("Expected $this to be an instance of $className", className.isInstance(this))
}


/**
 * Asserts that the actual object is an instance of the class represented by the reified type T.
 *
 * @receiver The object to check.
 * @throws AssertionError if the actual object is not an instance of the specified type.
 */
inline fun <reified T> Any?.shouldBeInstanceOf() {
    // Uses a reified is-check, so a null receiver passes only when T is nullable.
    if (this !is T) {
        val failMessage = "Expected $this to be an instance or subclass of ${T::class.qualifiedName}"
        throw AssertionError(failMessage)
    }
}


/**
 * Asserts that the receiver is NOT an instance of the given class.
 *
 * @receiver The object to check.
 * @param className The unexpected class or superclass that the object should not be an instance of.
 * @throws AssertionError if the object is an instance of the unexpected class.
 */
infix fun Any?.shouldNotBeInstanceOf(className: Class<*>) {
    // A null receiver always passes.
    Assert.assertFalse("Expected $this to not be an instance of $className", className.isInstance(this))
}


/**
 * Asserts that the receiver is NOT an instance of the given KClass.
 *
 * @receiver The object to check.
 * @param className The unexpected KClass that the object should not be an instance of.
 * @throws AssertionError if the object is an instance of the KClass.
 */
infix fun Any?.shouldNotBeInstanceOf(className: KClass<*>) {
    Assert.assertFalse("Expected $this to not be an instance of $className", className.isInstance(this))
}

/*
 * Declares a memberless singleton, so every reference is the same instance and it carries no data.
 */
package com.elviren.basedomain.model.core

object Success

/*
 * Six singleton cases in a sealed hierarchy, so a when over EngineType needs no else branch.
 */
package com.elviren.basedomain.model

sealed class EngineType {
    data object Diesel : EngineType()
    data object Gasoline : EngineType()
    data object Electric : EngineType()
    data object Hybrid : EngineType()
    data object NoInput : EngineType()
    data object Other : EngineType()
}

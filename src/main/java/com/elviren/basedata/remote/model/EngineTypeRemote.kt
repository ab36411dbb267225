/*
 * Engine type values kept as plain string constants rather than an enum.
 */
package com.elviren.basedata.remote.model

object EngineTypeRemote {
    const val DIESEL = "diesel"
    const val GASOLINE = "gasoline"
    const val ELECTRIC = "electric"
    const val HYBRID = "hybrid"
}

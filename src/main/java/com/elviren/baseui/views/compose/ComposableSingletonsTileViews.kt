/*
 * Holds three composable lambdas in one object, each wrapping a block's INSTANCE under its own
 * fixed key, so callers reuse these values rather than building new ones.
 */
package com.elviren.baseui.views.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared, non-capturing composable lambdas for the tile views, created once.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$TileViewsKt` {

    /**
     * The cast exposes the wrapper as a plain Composer-and-Int function; tracked is false for all
     * three.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = 798778258,
        tracked = false,
        block = `ComposableSingletons$TileViewsKt$1`.INSTANCE,
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1656129235,
        tracked = false,
        block = `ComposableSingletons$TileViewsKt$2`.INSTANCE,
    ) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -654262545,
        tracked = false,
        block = `ComposableSingletons$TileViewsKt$3`.INSTANCE,
    ) as Function2<Composer, Int, Unit>
}

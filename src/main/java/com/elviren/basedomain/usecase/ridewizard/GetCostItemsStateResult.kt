/*
 * Holds the cost items in the order the use case added them.
 */
package com.elviren.basedomain.usecase.ridewizard

class GetCostItemsStateResult(
    val costItems: List<CostItems>
)

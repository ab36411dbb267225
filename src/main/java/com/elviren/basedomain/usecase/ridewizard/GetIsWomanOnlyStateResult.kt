/*
 * Carries the ladies-only visibility flag that GetIsLadiesOnlyState computes.
 */
package com.elviren.basedomain.usecase.ridewizard

class GetIsWomanOnlyStateResult(
    val isVisible: Boolean
)

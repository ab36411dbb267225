/*
 * Lists the cost kinds: a plain business trip, or cost sharing that carries a PayPal
 * call-to-action status.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.model.ridewizard.PaypalCtaStatusType

sealed class CostItems {
    object BusinessTrip : CostItems()

    data class CostSharing(val ctaStatusType: PaypalCtaStatusType) : CostItems()
}

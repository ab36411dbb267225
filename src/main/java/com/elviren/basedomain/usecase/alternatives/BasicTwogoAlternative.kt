/*
 * Holds one alternative: an id, a Role and its TwogoAlternativeChange list.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.Role

data class BasicTwogoAlternative(val id: String, val role: Role, val list: List<TwogoAlternativeChange>)

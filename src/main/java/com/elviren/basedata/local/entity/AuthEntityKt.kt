/*
 * Maps between the stored AuthEntity and the domain Auth field by field, converting the nested
 * token with its own mapping in each direction.
 */
package com.elviren.basedata.local.entity

import com.elviren.basedomain.model.core.Auth

fun AuthEntity.toDomainModel(): Auth {
    return Auth(
        userId = userId,
        email = email,
        token = tokenEntity.toDomainModel()
    )
}

fun Auth.fromDomainModel(): AuthEntity {
    return AuthEntity(
        userId = userId,
        email = email,
        tokenEntity = token.fromDomainModel()
    )
}

/*
 * Holds one parsed string as a result value; equality compares that string.
 */
package com.elviren.basedomain.usecase.settings

data class AssignCompanyFromQRCodeResult(val parsedString: String)

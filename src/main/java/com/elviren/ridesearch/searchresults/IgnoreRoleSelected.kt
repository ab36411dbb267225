/*
 * Fills a (Role) -> Unit parameter and ignores whichever role it receives.
 */
package com.elviren.ridesearch.searchresults

import com.elviren.basedomain.model.core.Role

private object IgnoreRoleSelected : (Role) -> Unit {
    override fun invoke(role: Role) {
        // no-op for the preview
    }
}

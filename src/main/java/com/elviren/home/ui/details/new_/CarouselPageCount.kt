/*
 * Returns the fixed carousel page count, 3, matching CarouselPageContent's branches.
 */
package com.elviren.home.ui.details.new_

internal object CarouselPageCount : () -> Int {

    override operator fun invoke(): Int = 3
}

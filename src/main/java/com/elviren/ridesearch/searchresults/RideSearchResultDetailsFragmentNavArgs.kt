/*
 * Supplies the fragment's argument bundle on demand. It throws an IllegalStateException naming the
 * fragment when no arguments were set.
 */
package com.elviren.ridesearch.searchresults

import android.os.Bundle

import androidx.fragment.app.Fragment

private class RideSearchResultDetailsFragmentNavArgs(
  private val thisNavArgs: Fragment,
) : Function0<Bundle> {
  override operator fun invoke(): Bundle = thisNavArgs.arguments ?: throw IllegalStateException(
      "Fragment ${thisNavArgs} has null arguments"
     )
}

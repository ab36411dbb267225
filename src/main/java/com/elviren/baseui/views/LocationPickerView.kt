/*
 * A location picker overlay that shows an icon for the location type on a colored background, a
 * pin shadow and the resolved address. Callers drive it only through its setters. showLoading and
 * hideLoading swap two groups: the loader with its label, and the address with the type icon, each
 * call showing one group and hiding the other.
 */
package com.elviren.baseui.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elviren.base_ui.R
import com.elviren.base_ui.databinding.LocationPickerLayoutBinding

class LocationPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: LocationPickerLayoutBinding =
        LocationPickerLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The when is exhaustive over the sealed IconType, so adding a subtype will not compile until
     * it gets a drawable here.
     */
    fun setLocationIconType(iconType: IconType) {
        binding.locationType.setImageResource(
            when (iconType) {
                IconType.Favorite -> R.drawable.icon_heart
                IconType.Home -> R.drawable.icon_home
                IconType.Location -> R.drawable.icon_location_pin
                IconType.Work -> R.drawable.icon_suitcase
                IconType.Flag -> R.drawable.icon_flag_1
            }
        )
    }

    /**
     * The argument is a color resource id, not a color value; it is resolved through the context
     * and wrapped in a new ColorDrawable that replaces the current background.
     */
    fun setIconBackground(@ColorRes color: Int) {
        binding.locationTypeBg.background = ColorDrawable(ContextCompat.getColor(context, color))
    }

    fun showShadow() {
        binding.locationPickerPinShadow.visibility = VISIBLE
    }

    fun hideShadow() {
        binding.locationPickerPinShadow.visibility = GONE
    }

    fun setAddress(address: String) {
        binding.locationPickerResolvedAddress.text = address
    }

    /**
     * Sets the same four views as hideLoading, with each visibility reversed.
     */
    fun showLoading() {
        binding.locationPickerLoader.visibility = VISIBLE
        binding.locationPickerLoadingLbl.visibility = VISIBLE
        binding.locationPickerResolvedAddress.visibility = GONE
        binding.locationType.visibility = GONE
    }

    fun hideLoading() {
        binding.locationPickerLoader.visibility = GONE
        binding.locationPickerLoadingLbl.visibility = GONE
        binding.locationPickerResolvedAddress.visibility = VISIBLE
        binding.locationType.visibility = VISIBLE
    }

    sealed class IconType {
        data object Favorite : IconType()
        data object Home : IconType()
        data object Location : IconType()
        data object Work : IconType()
        data object Flag : IconType()
    }
}

/*
 * Builds a settings header view that inflates its own layout and fills the title and subtitle from
 * XML attributes when it is constructed. Each attribute holds a string resource id. When an
 * attribute is absent, its text view is hidden, so the header shows only the texts that were
 * supplied.
 */
package com.elviren.settings.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.settings.R
import com.elviren.settings.databinding.SettingsHeaderBinding

class SettingsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = SettingsHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SettingsHeaderView)

            // Header title
            val headerTitleId =
                typedArray.getResourceId(
                    R.styleable.SettingsHeaderView_settingsHeaderView_title,
                    -1
                )
            // -1 is the default that marks a missing attribute. A title that is set is forced to
            // all caps, while the subtitle keeps the case of its resource.
            if (headerTitleId == -1) {
                binding.title.visibility = View.GONE
            } else {
                binding.title.isAllCaps = true
                binding.title.text = context.getString(headerTitleId)
            }

            // Subtitle
            val subtitleId =
                typedArray.getResourceId(
                    R.styleable.SettingsHeaderView_settingsHeaderView_subtitle,
                    -1
                )
            if (subtitleId == -1) {
                binding.subtitle.visibility = View.GONE
            } else {
                binding.subtitle.text = context.getString(subtitleId)
            }

            // Recycling hands the typed array back to the framework, so it has to come after both
            // reads.
            typedArray.recycle()
        }
    }
}

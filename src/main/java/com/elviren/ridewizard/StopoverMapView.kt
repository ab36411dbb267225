/*
 * A ConstraintLayout that inflates its own binding and shows a stopover label set through init.
 */
package com.elviren.ridewizard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.ridewizard.databinding.StopoverMapViewBinding

class StopoverMapView : ConstraintLayout {

    private val binding: StopoverMapViewBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Inflating with attachToRoot true makes this view the layout's parent, and every
        // constructor chain ends here.
        binding = StopoverMapViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun init(label: String) {
        binding.stopoverLabel.text = label
    }
}

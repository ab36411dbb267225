/*
 * Provides a ConstraintLayout that inflates a call-to-action layout into itself and exposes
 * setters for its text, icon, arrow visibility and click action. XML attributes, when present, are
 * read once in init: the arrow defaults to shown, the icon is applied only when a resource id is
 * given, and the text defaults to empty.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.base_ui.R
import com.elviren.base_ui.databinding.CallToActionLayoutBinding
import com.elviren.util.addCircleRippleForeground

class CallToActionLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
	ConstraintLayout(context, attrs, defStyle) {

	private val binding: CallToActionLayoutBinding

	init {
		val inflater = LayoutInflater.from(context)
		// Inflating with attachToParent true makes this view the parent, and the binding must
		// exist before the attribute block calls setters that reach child views.
		binding = CallToActionLayoutBinding.inflate(inflater, this, true)

		if (attrs != null) {
			val attrArray =
				context.obtainStyledAttributes(
					attrs,
					R.styleable.CallToActionLayout
				)
			val text = attrArray.getString(R.styleable.CallToActionLayout_callToAction_text) ?: ""
			val showArrow = attrArray.getBoolean(R.styleable.CallToActionLayout_callToAction_showArrow, true)
			if (showArrow) {
				showArrow()
			} else if (!showArrow) {
				hideArrow()
			}
			// -1 marks an absent attribute, and in that case the icon from the layout is left
			// unchanged.
			val icon = attrArray.getResourceId(R.styleable.CallToActionLayout_callToAction_icon, -1)
			if (icon != -1) {
				setCallToActionIcon(icon)
			}
			setCallToActionText(text)
			// Recycling comes after every attribute read, because the array cannot be used once
			// recycled.
			attrArray.recycle()
		}
	}

	fun showArrow() {
		binding.callToActionArrow.visibility = View.VISIBLE
	}

	fun hideArrow() {
		binding.callToActionArrow.visibility = View.GONE
	}

	/**
	 * Each call adds the ripple foreground again and replaces any previous click listener.
	 */
	fun setOnCallToActionClicked(action: () -> Unit) {
		binding.root.addCircleRippleForeground()
		binding.root.setOnClickListener {
			action.invoke()
		}
	}

	fun setCallToActionText(text: String) {
		binding.callToActionDescr.text = text
	}

	fun setCallToActionIcon(icon: Int) {
		binding.callToActionIcon.setImageResource(icon)
	}

}

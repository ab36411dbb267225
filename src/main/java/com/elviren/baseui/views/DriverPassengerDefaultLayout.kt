/*
 * Shows either one person or a group, and a label above that names the person's role or counts the
 * group. Each bind toggles which of the two containers is visible, binds the data into it, and
 * then rewrites the label text and background.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.elviren.base_ui.R
import com.elviren.base_ui.databinding.DriverPassengerDefaultLayoutBinding
import com.elviren.baseui.model.PersonUI

class DriverPassengerDefaultLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = DriverPassengerDefaultLayoutBinding.inflate(LayoutInflater.from(context), this)
    private val label = binding.lbl
    private val multiplePeopleContainer = binding.multiplePeopleLayoutContainer
    private val singlePersonContainer = binding.singlePersonLayoutContainer

    fun bindSingleOrMultiplePeople(people: List<PersonUI>) {
        // Any size other than one, including an empty list, goes to the multiple-people container.
        if (people.size == 1) {
            showOnlySinglePerson()
            singlePersonContainer.bindPerson(people[0])
        } else {
            showMultiplePeople()
            multiplePeopleContainer.bindPeople(people)
        }

        // The spread lets setLabel choose its text from the same count: three people give the
        // plural string formatted with 3.
        setLabel(*people.toTypedArray())
    }

    fun bindSinglePerson(driver: PersonUI) {
        showOnlySinglePerson()
        // The label follows the actual PersonUI subtype, so a Passenger passed here is labelled as
        // a passenger.
        singlePersonContainer.bindPerson(driver)

        setLabel(driver)
    }

    private fun setLabel(vararg people: PersonUI) {
        if (people.size == 1) {
            when (people[0]) {
                is PersonUI.Driver -> label.text = context.getString(R.string.driver)
                is PersonUI.Passenger -> label.text = context.getString(R.string.passenger)
            }
        } else {
            // Used for zero or many people; the count is filled into the plural format string.
            label.text = String.format(
                context.getString(R.string.passengers_plural_with_count),
                people.size
            )
        }
        // The background is set again on each bind, whichever branch ran.
        setLabelBackground(label)
    }

    private fun setLabelBackground(label: TextView) {
        label.background = ContextCompat.getDrawable(context, R.drawable.grey_rounded_corners)
    }

    private fun showOnlySinglePerson() {
        singlePersonContainer.visibility = View.VISIBLE
        multiplePeopleContainer.visibility = View.GONE
    }

    private fun showMultiplePeople() {
        singlePersonContainer.visibility = View.GONE
        multiplePeopleContainer.visibility = View.VISIBLE
    }
}

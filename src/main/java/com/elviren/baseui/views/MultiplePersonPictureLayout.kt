/*
 * Draws a horizontal, overlapping row of profile pictures for a list of people, built entirely in
 * code inside this ConstraintLayout. bindPeople clears every child and walks the list, handing
 * each slot to one of two helpers. Each helper adds a child view, clones the current constraints,
 * pins the child top and bottom to the parent and offsets its start by secondaryProfilePicMargin
 * times the slot index. At most three children result: two pictures, then either a third picture
 * or a "+N" counter for everyone left. Calling bindPeople again replaces the previous row.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.elviren.base_ui.R
import com.elviren.base_ui.databinding.PlusPassengerCountViewBinding
import com.elviren.baseui.model.PersonUI
import com.elviren.util.px

class MultiplePersonPictureLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Horizontal step between slots in pixels, so slot index 2 starts 84px from the parent's
     * start.
     */
    private var secondaryProfilePicMargin = 42.px

    fun bindPeople(people: List<PersonUI>) {
        // Clearing first lets the row be rebound, and an empty list leaves the layout with no
        // children.
        removeAllViews()

        for ((index, person) in people.withIndex()) {
            if (index <= 1) {
                addAdditionalProfilePicInContainer(index, person)
                continue
            }
            // With 3 people, slot 2 is the last person and gets a picture. With 5 people, slot 2
            // gets a counter showing +3 (5 - 2). Either way the loop stops after slot 2.
            if (index == people.size - 1) {
                addAdditionalProfilePicInContainer(index, person)
            } else {
                addPlusPersonViewCounter(people, index)
            }
            break
        }
    }

    private fun addPlusPersonViewCounter(people: List<PersonUI>, index: Int) {
        val set = ConstraintSet()
        val plusPassengerBinding = PlusPassengerCountViewBinding.inflate(LayoutInflater.from(context))
        val currentPurchaseView = plusPassengerBinding.root
        currentPurchaseView.id = generateViewId()
        addView(currentPurchaseView)
        // Cloning after addView puts the new child in the set, so applyTo keeps its constraints
        // along with those of the earlier children.
        set.clone(this)
        currentPurchaseView.text = "+${people.size - index}"
        currentPurchaseView.layoutParams.width =
            context.resources.getDimension(R.dimen.profile_pic_size).toInt()
        currentPurchaseView.layoutParams.height =
            context.resources.getDimension(R.dimen.profile_pic_size).toInt()

        //align it vertically
        set.connect(currentPurchaseView.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
        set.connect(currentPurchaseView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        set.connect(
            currentPurchaseView.id,
            ConstraintSet.START,
            id,
            ConstraintSet.START,
            secondaryProfilePicMargin * index
        )
        set.applyTo(this)
    }

    private fun addAdditionalProfilePicInContainer(
        index: Int, passenger: PersonUI
    ) {
        val set = ConstraintSet()
        val profilePicture = ProfilePicture(context).apply {
            id = generateViewId()
        }
        addView(profilePicture)
        set.clone(this)

        //align it vertically
        set.connect(profilePicture.id, ConstraintSet.TOP, id, ConstraintSet.TOP)
        set.connect(profilePicture.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        set.connect(
            profilePicture.id,
            ConstraintSet.START,
            id,
            ConstraintSet.START,
            secondaryProfilePicMargin * index
        )
        set.applyTo(this)


        // The size is set after applyTo because applyTo writes back the width and height captured
        // by clone, and that would replace a size set earlier.
        val params: LayoutParams = profilePicture.layoutParams as LayoutParams
        params.width = context.resources.getDimension(R.dimen.profile_pic_size).toInt()
        params.height = context.resources.getDimension(R.dimen.profile_pic_size).toInt()
        profilePicture.layoutParams = params

        profilePicture.loadImage(passenger.name, passenger.profilePicture)
    }
}

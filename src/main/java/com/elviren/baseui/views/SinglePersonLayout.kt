/*
 * Shows one person's picture, name and company, inflated into this ConstraintLayout and filled in
 * by bindPerson.
 */
package com.elviren.baseui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elviren.base_ui.databinding.SinglePersonLayoutBinding
import com.elviren.baseui.model.PersonUI

class SinglePersonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = SinglePersonLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindPerson(person: PersonUI) {
        binding.profilePicture.loadImage(person.name, person.profilePicture)
        binding.name.text = person.name
        // An empty company hides the line completely. The else branch sets VISIBLE again, so a
        // view that was bound before to a person with no company shows the new company.
        if (person.company.isEmpty()) {
            binding.company.visibility = View.GONE
        } else {
            binding.company.visibility = View.VISIBLE
            binding.company.text = person.company
        }
    }
}

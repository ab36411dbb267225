/*
 * Shows one call-to-action card on the home list. The from factory inflates the cta_viewholder
 * layout, and bind turns each HomeItem.CallToAction variant into text, and for some variants an
 * icon, on the ctaRoot view. A click then hands the same item back to the caller's onClick.
 */
package com.elviren.home.ui.home.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elviren.base_ui.R
import com.elviren.basedomain.usecase.home.Campaign
import com.elviren.home.databinding.CtaViewholderBinding
import com.elviren.home.ui.home.adapter.HomeItem

internal class CallToActionViewHolder(
    root: View,
) : RecyclerView.ViewHolder(root) {

    private val binding = CtaViewholderBinding.bind(root)

    fun bind(cta: HomeItem.CallToAction, onClick: (HomeItem.CallToAction) -> Unit) {
        val context = binding.root.context
        binding.ctaRoot.run {
            // The fixed variants take their text from string resources. A campaign takes its title
            // from the campaign data instead.
            when (cta) {
                is HomeItem.CallToAction.CtaLiveLocationPassenger -> {
                    setCallToActionText(context.getString(R.string.call_to_action_live_location_passenger))
                }

                is HomeItem.CallToAction.CtaLiveLocationDriver -> {
                    setCallToActionText(context.getString(R.string.call_to_action_live_location_driver))
                }

                is HomeItem.CallToAction.CtaCampaign -> {
                    // Only a Promotion campaign sets text and the megaphone icon. Any other
                    // campaign type leaves the card as it is.
                    when (cta.campaign) {
                        is Campaign.Promotion -> {
                            setCallToActionText(cta.campaign.title)
                            // Icons are set only here and for shared rides; the other branches
                            // only set text.
                            setCallToActionIcon(R.drawable.icon_megaphone)
                        }

                        else -> {}
                    }
                }

                HomeItem.CallToAction.CtaTelephoneNumberAdd -> {
                    setCallToActionText(context.getString(R.string.add_your_telephone_num))
                }

                HomeItem.CallToAction.CtaTelephoneNumberVerify -> {
                    setCallToActionText(context.getString(R.string.verify_your_telephone_num))
                }

                HomeItem.CallToAction.CtaAddHome -> {
                    setCallToActionText(context.getString(R.string.add_your_home_address))
                }

                HomeItem.CallToAction.CtaSharedRides -> {
                    setCallToActionText(context.getString(R.string.shared_rides))
                    setCallToActionIcon(R.drawable.icon_car_front_1)
                }
            }
        }

        // The listener is registered again on each bind, so the lambda captures the item bound now
        // and not an earlier one from a recycled holder.
        binding.ctaRoot.setOnCallToActionClicked {
            onClick(cta)
        }
    }

    companion object {
        fun from(parent: ViewGroup): CallToActionViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself. The parent
            // is still passed so that its layout params apply.
            return CallToActionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    com.elviren.home.R.layout.cta_viewholder,
                    parent,
                    false,
                ),
            )
        }
    }
}

/*
 * Builds and shows a Material bottom sheet dialog with one styled text row per item, where tapping
 * a row runs that item's action and then dismisses the dialog. createBottomSheetViewAndShow is the
 * single display path: it puts a vertical LinearLayout in the dialog, stores the dialog in the
 * instance field, turns each item into a TextView through createViewFor, and then shows the
 * dialog. The two pick-image helpers only build fixed item lists from drawables and strings and
 * hand them to that method. The delete variant adds a Red item whose icon and text get the error
 * color.
 */
package com.elviren.baseui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elviren.base_ui.R
import com.elviren.util.px

@Deprecated("replace with BottomSheetManager")
class BottomSheetWithItemsManager {

	/**
	 * Holds the most recently created dialog; each call to createBottomSheetViewAndShow overwrites
	 * it.
	 */
	private var dialog: BottomSheetDialog? = null

	fun createBottomSheetViewAndShow(context: Context, items: List<BottomSheetItem>) {
		val sheet = LinearLayout(context)
		sheet.orientation = LinearLayout.VERTICAL
		val dialog = BottomSheetDialog(sheet.context, R.style.BottomSheetDialog)
		dialog.setContentView(sheet)
		dialog.setDismissWithAnimation(true)
		this.dialog = dialog

		items.forEach { item ->
			val textView = createViewFor(context, item)
			// The action runs before dismissal, and the listener captures the local dialog, not
			// the field.
			textView.setOnClickListener {
				item.action.invoke()
				dialog.dismiss()
			}
			sheet.addView(textView)
		}

		dialog.show()
	}

	private fun TextView.setRedColor(context: Context) {
		setTextColor(ContextCompat.getColor(context, R.color.colorError))
		// The drawable tint is resolved against the themed context of the view itself
		TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(this.context.getColor(R.color.colorError)))
	}

	/**
	 * The themed wrapper gives the row its BottomSheetItemStyle appearance, and 0 as defStyleAttr
	 * means no extra style attribute applies.
	 */
	private fun createViewFor(context: Context, item: BottomSheetItem) : TextView {
		val textView = TextView(ContextThemeWrapper(context, R.style.BottomSheetItemStyle), null, 0)
		textView.text = item.label
		// Relative padding puts the 16 start and end values on the correct sides in right-to-left
		// layouts.
		textView.setPaddingRelative(16.px, 12.px, 16.px, 12.px)
		// The icon sits at the start edge, and a null icon leaves the row without one.
		textView.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null)
		// Only Red items are recolored; Default rows keep the colors from the themed style.
		if (item.style == BottomSheetItem.Style.Red) {
			textView.setRedColor(context)
		}

		return textView
	}

	fun showPickImageBottomSheet(context : Context, onGallerySelected: () -> Unit, onCameraSelected: () -> Unit) {
		val cameraItem = BottomSheetItem(
			icon = ContextCompat.getDrawable(context, R.drawable.icon_camera_plus),
			label = context.getString(R.string.take_photo),
			action = { onCameraSelected() }
		)
		val galleryItem = BottomSheetItem(
			icon = ContextCompat.getDrawable(context, R.drawable.icon_picture),
			label = context.getString(R.string.choose_photo),
			action = { onGallerySelected() }
		)

		// Rows appear in list order, with camera above gallery.
		createBottomSheetViewAndShow(context, listOf(cameraItem, galleryItem))
	}

	data class BottomSheetItem(val icon: Drawable?,
														 val label: String,
														 val style: Style = Style.Default,
														 val action: () -> Unit) {

		sealed class Style {
			data object Default : Style()
			data object Red : Style()
		}
	}

	fun showPickDeleteImageBottomSheet(context : Context, onGallerySelected: () -> Unit, onCameraSelected: () -> Unit, onDeleteSelected: () -> Unit) {
		val cameraItem = BottomSheetItem(
			icon = ContextCompat.getDrawable(context, R.drawable.icon_camera_plus),
			label = context.getString(R.string.take_photo),
			action = { onCameraSelected() }
		)
		val galleryItem = BottomSheetItem(
			icon = ContextCompat.getDrawable(context, R.drawable.icon_picture),
			label = context.getString(R.string.choose_photo),
			action = { onGallerySelected() }
		)
		val deleteItem = BottomSheetItem(
			icon = ContextCompat.getDrawable(context, R.drawable.icon_trash)!!
				.apply { mutate().setTint(context.getColor(R.color.colorError)) },
			label = context.getString(R.string.delete_photo),
			style = BottomSheetItem.Style.Red,
			action = { onDeleteSelected() }
		)

		createBottomSheetViewAndShow(context, listOf(cameraItem, galleryItem, deleteItem))
	}
}

/*
 * Draws one dot per page seen so far: onPageSelected records the selected index, grows the page
 * count to cover it and asks for a redraw, and onDraw paints from those two fields.
 */
package com.elviren.util.ui.pageindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of page dots: one per page reached so far, the selected page's dot drawn darker.
 */
class OverflowPagerIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var selectedPage = 0
    private var pages = 1

    fun onPageSelected(position: Int) {
        if (position < 0) return
        selectedPage = position
        pages = maxOf(pages, position + 1)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The dots span half the view's height and their centres are 3 radii apart: with height 40
        // the radius is 10 and the dots sit at x = 10, 40, 70.
        val radius = height / 4f
        for (page in 0 until pages) {
            dotPaint.color = if (page == selectedPage) 0xFF424242.toInt() else 0xFFBDBDBD.toInt()
            canvas.drawCircle(radius + page * radius * 3, height / 2f, radius, dotPaint)
        }
    }
}

/*
 * Moves the dashboard's indicator view along with the view pager by setting its left margin from
 * the scroll position. The other page callbacks do nothing.
 */
package mytraining.com.mytraining.ReDesign.DashBoard

import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager

class IndicatorPageListener(private val activity: DashBoardActivity) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPx: Int
    ) {
        val params =
            activity.mIndicator!!.layoutParams as FrameLayout.LayoutParams
        // The margin is the page index plus the fraction scrolled, times one indicator width. For
        // example, position 1, offset 0.5 and width 100 give 150 px.
        params.leftMargin =
            ((positionOffset + position) * activity.indicatorWidth).toInt()
        // The activity's mIndicator must be set and sit in a FrameLayout, or the !! or the cast
        // throws.
        activity.mIndicator!!.layoutParams = params
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }


}

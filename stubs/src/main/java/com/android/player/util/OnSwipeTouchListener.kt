/* Stand-in for the swipe helper of the "player" module (com.android.player.util), which no
 * registry serves: a touch listener that reports a horizontal fling as a swipe right or left. */
package com.android.player.util

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Claims the gesture from its start; otherwise the fling is never seen.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (e1 == null) return false
            val dx = e2.x - e1.x
            if (abs(dx) <= abs(e2.y - e1.y) || abs(dx) < SWIPE_DISTANCE || abs(velocityX) < SWIPE_VELOCITY) {
                return false
            }
            if (dx > 0) onSwipeRight() else onSwipeLeft()
            return true
        }
    })

    override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)

    open fun onSwipeRight() {}

    open fun onSwipeLeft() {}
}

// Top level, not in a companion: a companion here would be what `this` means in a subclass's
// `object : OnSwipeTouchListener(this)`, where callers pass their activity.
private const val SWIPE_DISTANCE = 100
private const val SWIPE_VELOCITY = 100

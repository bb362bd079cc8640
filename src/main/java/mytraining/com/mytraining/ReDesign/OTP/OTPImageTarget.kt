/*
 * A Glide bitmap target that passes each successfully loaded image to the activity's saveImage.
 */
package mytraining.com.mytraining.ReDesign.OTP

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class OTPImageTarget(private val activity: OTPActivity) :CustomTarget<Bitmap>(){
    /**
     * The target keeps no reference to the bitmap, so there is nothing to release when the load is
     * cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.saveImage(resource)
    }


}

/*
 * Displays two remote images, loading each with Glide into its own image view from the activity's
 * layout.
 */
package mytraining.com.mytraining

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide

class GlideLoadTest : AppCompatActivity() {

    /**
     * Both views are assigned only after setContentView in onCreate; reading them earlier throws
     * an uninitialized-property error.
     */
    private lateinit var  imgLoadF: ImageView
    private lateinit var  imgLoadS: ImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_glide_load_test)
        imgLoadF = findViewById(R.id.imgLoadF)
        imgLoadS = findViewById(R.id.imgLoadS)

        // Glide.with(this) binds each request to this activity's lifecycle; the two loads run
        // independently and may finish in either order.
        Glide.with(this)
            .load("https://images.cdn.example/Greetings_Festivals_HappyNirjala Ekadashi.png/1654774170559_img.png").into(imgLoadF)
        Glide.with(this)
            .load("https://images.cdn.example/Greetings_SpecialDays_WorldEye Donation Day.png/1654775261641_img.png").into(imgLoadS)
    }
}

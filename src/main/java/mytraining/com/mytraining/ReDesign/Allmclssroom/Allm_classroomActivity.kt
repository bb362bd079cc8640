/*
 * Shows a menu of four tappable sections, each of which opens another screen with a slide-left
 * transition. onCreate binds the layouts and labels, applies one bundled font to every label and
 * to the toolbar title, and attaches a click listener to each section. Every listener starts its
 * target activity with a "Type" string extra. Back navigation plays the reverse slide.
 */
package mytraining.com.mytraining.ReDesign.Allmclssroom

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import java.util.Objects
import mytraining.com.mytraining.R
import mytraining.com.mytraining.ReDesign.DailyAudio.DailyAudioActivity
import mytraining.com.mytraining.ReDesign.MclassRoom.ViewAllMclassRoomActivity
import mytraining.com.mytraining.ReDesign.TabActivity.Mclssroom.MclassRoom

class Allm_classroomActivity : AppCompatActivity() {
    var mcls_layout: LinearLayout? = null
    var daily_video_ll: LinearLayout? = null
    var ckr_layout: LinearLayout? = null
    var training_layout: LinearLayout? = null
    var training_text: TextView? = null
    var mcl_text: TextView? = null
    var daily_audio: TextView? = null
    var ckr_text: TextView? = null
    var toolbar_title: TextView? = null
    var typeface1: Typeface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_allm_classroom)

        // Objects.requireNonNull throws at once if the application context is null, before any
        // view is bound.
        typeface1 = Typeface.createFromAsset(Objects.requireNonNull(applicationContext)?.assets, "Andes-Rounded.otf")
        training_layout = findViewById(R.id.training_layout)
        daily_video_ll = findViewById(R.id.daily_video_ll)
        ckr_layout = findViewById(R.id.ckr_layout)
        mcls_layout = findViewById(R.id.mcls_layout)
        training_text = findViewById(R.id.training_text)
        mcl_text = findViewById(R.id.mcl_text)
        daily_audio = findViewById(R.id.daily_audio)
        ckr_text = findViewById(R.id.ckr_text)
        toolbar_title = findViewById(R.id.toolbar_title)

        // Safe calls skip any label that findViewById did not find, so a missing view leaves its
        // text in the default font and does not crash.
        training_text?.setTypeface(typeface1)
        daily_audio?.setTypeface(typeface1)
        ckr_text?.setTypeface(typeface1)
        mcl_text?.setTypeface(typeface1)
        toolbar_title?.setTypeface(typeface1)

        toolbar_title?.setText("M-Classroom")

        // This section and the mcls_layout section open the same activity and differ only in the
        // Type value they pass, "Training Video" here and "zcrt" there.
        training_layout?.setOnClickListener {
            val intent = Intent(this@Allm_classroomActivity, ViewAllMclassRoomActivity::class.java)
            intent.putExtra("Type", "Training Video")
            startActivity(intent)
            // Animatoo overrides the pending window transition, so it has to be called right after
            // startActivity to affect this launch.
            Animatoo.animateSlideLeft(this@Allm_classroomActivity)
        }

        daily_video_ll?.setOnClickListener {
            // DailyAudioActivity receives the Type value "A".
            val intent = Intent(this@Allm_classroomActivity, DailyAudioActivity::class.java)
            intent.putExtra("Type", "A")
            startActivity(intent)
            Animatoo.animateSlideLeft(this@Allm_classroomActivity)
        }

        ckr_layout?.setOnClickListener {
            // MclassRoom receives the Type value "C".
            val intent = Intent(this@Allm_classroomActivity, MclassRoom::class.java)
            intent.putExtra("Type", "C")
            startActivity(intent)
            Animatoo.animateSlideLeft(this@Allm_classroomActivity)
        }

        mcls_layout?.setOnClickListener {
            val intent = Intent(this@Allm_classroomActivity, ViewAllMclassRoomActivity::class.java)
            intent.putExtra("Type", "zcrt")
            startActivity(intent)
            Animatoo.animateSlideLeft(this@Allm_classroomActivity)
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed() has finished the activity, so the slide-right animation
        // applies to that closing transition and mirrors the slide-left used on entry.
        Animatoo.animateSlideRight(this@Allm_classroomActivity)
    }
}

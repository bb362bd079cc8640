/*
 * Builds a menu screen of tappable tiles, each of which starts another activity with a slide-left
 * transition. onCreateView inflates the layout, looks up the tiles and labels, applies one rounded
 * font to the labels and attaches a click listener to each tile. Some tiles pass a "Type" extra
 * that the target screen reads. A Realm instance is opened when the view is created and closed in
 * onDestroyView, so its lifetime follows the fragment's view rather than the fragment.
 */
package mytraining.com.mytraining.ReDesign.TabActivity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.blogspot.atifsoftwares.animatoolib.Animatoo

import io.realm.Realm

import mytraining.com.mytraining.R
import mytraining.com.mytraining.ReDesign.Allmclssroom.Allm_classroomActivity
import mytraining.com.mytraining.ReDesign.DailyAudio.DailyAudioActivity
import mytraining.com.mytraining.ReDesign.MclassRoom.ViewAllMclassRoomActivity
import mytraining.com.mytraining.ReDesign.Purcheds.PurchedsActivity
import mytraining.com.mytraining.ReDesign.TabActivity.Mclssroom.MclassRoom

class MClasroomFragment : Fragment() {

    /**
     * Null outside the span between onCreateView and onDestroyView, and reopened each time the
     * view is rebuilt.
     */
    var realm: Realm? = null
    var training_layout: LinearLayout? = null
    var daily_video_ll: LinearLayout? = null
    var ckr_layout: LinearLayout? = null
    var mcls_layout: LinearLayout? = null
    var for_online_participate_ll: LinearLayout? = null
    var mclassroom_ll: LinearLayout? = null

    var training_text: TextView? = null
    var daily_audio: TextView? = null
    var ckr_text: TextView? = null
    var info_txt_mclssroom: TextView? = null
    var info_txt_online: TextView? = null
    var fmclssrooom_txt: TextView? = null
    var for_online_participate_txt: TextView? = null


    /**
     * Loaded from the app's assets on every view creation and shared by all seven labels styled
     * below.
     */
    var typeface1:Typeface? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.activity_mclasroom_fragment, container, false)

        // context!! would throw if the fragment were detached, but onCreateView only runs while it
        // is attached.
        typeface1 = Typeface.createFromAsset(context!!.assets, "Andes-Rounded.otf")
        realm = Realm.getDefaultInstance()
        training_layout = view.findViewById(R.id.training_layout)
        daily_video_ll = view.findViewById(R.id.daily_video_ll)
        ckr_layout = view.findViewById(R.id.ckr_layout)
        mcls_layout = view.findViewById(R.id.mcls_layout)
        for_online_participate_ll = view.findViewById(R.id.for_online_participate_ll)
        for_online_participate_txt = view.findViewById(R.id.for_online_participate_txt)
        info_txt_online = view.findViewById(R.id.info_txt_online)
        fmclssrooom_txt = view.findViewById(R.id.fmclssrooom_txt)
        mclassroom_ll = view.findViewById(R.id.mclassroom_ll)


        training_text = view.findViewById(R.id.training_text)

        daily_audio = view.findViewById(R.id.daily_audio)

        ckr_text = view.findViewById(R.id.ckr_text)
        info_txt_mclssroom = view.findViewById(R.id.info_txt_mclssroom)

        //font style
        training_text?.setTypeface(typeface1)
        daily_audio?.setTypeface(typeface1)
        ckr_text?.setTypeface(typeface1)
        info_txt_mclssroom?.setTypeface(typeface1)
        for_online_participate_txt?.setTypeface(typeface1)
        info_txt_online?.setTypeface(typeface1)
        fmclssrooom_txt?.setTypeface(typeface1)

        // Two tiles open ViewAllMclassRoomActivity and differ only in the "Type" extra: this one
        // sends "Training Video" and the mcls tile sends "zcrt".
        training_layout?.setOnClickListener {
            view ->
            var intent= Intent(context,ViewAllMclassRoomActivity::class.java)
            intent.putExtra("Type","Training Video")
            startActivity(intent)
            // Called after startActivity so the slide-left animation replaces the default
            // transition of the activity just launched.
            Animatoo.animateSlideLeft(context)
        }

        daily_video_ll?.setOnClickListener {
            view ->
            var intent= Intent(context,DailyAudioActivity::class.java)
            intent.putExtra("Type","A")
            startActivity(intent)
            Animatoo.animateSlideLeft(context)
        }
        // Sends "C", which MclassRoom maps to its CKR video list; that activity also handles "A"
        // and "T", and any other value leaves its list without an adapter.
        ckr_layout?.setOnClickListener {
            view ->
            var intent= Intent(context,MclassRoom::class.java)
            intent.putExtra("Type","C")
            startActivity(intent)
            Animatoo.animateSlideLeft(context)
        }
        mcls_layout?.setOnClickListener {
            view ->
            var intent= Intent(context,ViewAllMclassRoomActivity::class.java)
            intent.putExtra("Type","zcrt")
            startActivity(intent)
            Animatoo.animateSlideLeft(context)
        }

        // This tile and the next attach no extras to their intents.
        for_online_participate_ll?.setOnClickListener {
            view ->
            var intent= Intent(context,PurchedsActivity::class.java)
            startActivity(intent)
            Animatoo.animateSlideLeft(context)
        }

        mclassroom_ll?.setOnClickListener {
            view ->
            var intent= Intent(context,Allm_classroomActivity::class.java)
            startActivity(intent)
            Animatoo.animateSlideLeft(context)
        }





        return view

    }

    /**
     * Pairs with the open in onCreateView; nulling the field keeps a later close from touching the
     * closed instance and lets the next onCreateView open a fresh one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        realm?.close()
        realm = null
    }

    companion object {
        fun newInstance(): MClasroomFragment {
            return MClasroomFragment()
        }
    }

    /**
     * Empty body, so any activity result routed to this fragment triggers no action.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


    }
}

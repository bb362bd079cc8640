/*
 * Shows a profile screen. onCreate links each menu row to another activity with a slide-left
 * animation, fills the name and location from the stored CustomerDataModel records, and shows the
 * saved profile picture from the app's private files. onResume checks Contast.url_path. When it is
 * set, onResume shows that image, reads its bitmap back from the ImageView and writes it through
 * saveImageFile to the fixed path that getFilename builds. onCreate and onResume both read that
 * same file, so a picture saved once shows on later visits, and back navigation adds a slide-right
 * animation.
 */
package mytraining.com.mytraining.ReDesign.Profile

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.blogspot.atifsoftwares.animatoolib.Animatoo

import io.realm.Realm
import io.realm.RealmResults

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

import mytraining.com.mytraining.AboutUs
import mytraining.com.mytraining.Product_detail
import mytraining.com.mytraining.Profile_Upload.Contast
import mytraining.com.mytraining.Profile_Upload.Profile_Upload
import mytraining.com.mytraining.R
import mytraining.com.mytraining.RealmModel.CustomerDataModel
import mytraining.com.mytraining.RequiredData
import mytraining.com.mytraining.Terms_condition

class ProfileActivity : AppCompatActivity() {
    var profile_pic: ImageView? = null
    var rl_personal:RelativeLayout? = null
    var rl_about:RelativeLayout? = null
    var typeface1: Typeface? = null
    var toolbar_title:TextView? = null
    var rl_product:RelativeLayout? = null
    var rl_term:RelativeLayout? = null
    var rl_delete_all:RelativeLayout? = null
    var txt_city_state:TextView? = null
    var txt_profilename:TextView? = null
    var rl_history:RelativeLayout? = null
    var profile_personal:TextView? = null
    var profile_canceled:TextView? = null
    var profile_about:TextView? = null
    var profile_term_condition:TextView? = null
    var delete_txt:TextView? = null
    /**
     * Holds the last path built by getFilename, which returns it as its result.
     */
    var uriSting:String? = null
    /**
     * name and place get values only inside the Realm loop in onCreate, so with no records they
     * stay null and both text views show nothing.
     */
    var name:String? = null
    var place:String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        typeface1 = Typeface.createFromAsset(assets, "Andes-Rounded.otf")

        toolbar_title = findViewById(R.id.toolbar_title)
        toolbar_title?.text = "Profile"
        profile_pic = findViewById(R.id.profile_image)

        rl_personal = findViewById(R.id.rl_personal)
        rl_about = findViewById(R.id.rl_about_us)
        rl_product = findViewById(R.id.rl_product_detail)
        rl_term = findViewById(R.id.rl_terms_con)
        rl_delete_all = findViewById(R.id.rl_delete_all)

        //text
        txt_city_state = findViewById(R.id.profile_area)
        txt_profilename = findViewById(R.id.profile_name)
        profile_personal = findViewById(R.id.profile_personal)
        profile_canceled = findViewById(R.id.profile_canceled)
        profile_about = findViewById(R.id.profile_about)
        profile_term_condition = findViewById(R.id.profile_term_condition)
        delete_txt = findViewById(R.id.delete_txt)

        txt_profilename?.setTypeface(typeface1)
        txt_city_state?.setTypeface(typeface1)
        profile_personal?.setTypeface(typeface1)
        profile_canceled?.setTypeface(typeface1)
        profile_about?.setTypeface(typeface1)
        profile_term_condition?.setTypeface(typeface1)
        delete_txt?.setTypeface(typeface1)

        // Leaving for Profile_Upload and coming back runs onResume, which is where
        // Contast.url_path is checked for a new picture.
        profile_pic?.setOnClickListener({
            startActivity(Intent(this, Profile_Upload::class.java))
        })

        rl_personal?.setOnClickListener({
            startActivity(Intent(this,RequiredData::class.java))
            Animatoo.animateSlideLeft(this)
        })

        rl_term?.setOnClickListener({
            startActivity(Intent(this,Terms_condition::class.java))
            Animatoo.animateSlideLeft(this)
        })

        rl_product?.setOnClickListener({
            startActivity(Intent(this,Product_detail::class.java))
            Animatoo.animateSlideLeft(this)
        })

        rl_about?.setOnClickListener({
            startActivity(Intent(this,AboutUs::class.java))
            Animatoo.animateSlideLeft(this)
        })

        rl_term?.setOnClickListener({
            startActivity(Intent(this,Terms_condition::class.java))
            Animatoo.animateSlideLeft(this)
        })

        // Yes calls the superclass back handling directly, so it skips the slide-right animation
        // in this class's onBackPressed, and No only closes the dialog.
        rl_delete_all?.setOnClickListener({
            AlertDialog.Builder(this)
                    .setMessage("Are you sure you want to Delete ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes") { dialogInterface, i ->
                        super.onBackPressed()
                    }
                    .setNegativeButton("No", null)
                    .show()
        })

        // The read runs inside a transaction, and one is begun only if none is open yet, before
        // the commit further down.
        var realm = Realm.getDefaultInstance()
        if (!realm.isInTransaction)
            realm.beginTransaction()
        var result: RealmResults<CustomerDataModel> = realm.where(CustomerDataModel::class.java).findAll()
        // Each pass overwrites name and place, so the last record wins: with two records, the
        // second record's values are shown, and a state "A" with a city "B" gives "A,B".
        for (i in 0 until result.size) {

            name = result.get(i)!!.getCustomer_name()
            place = result[i]!!.getState_name()+","+result[i]!!.getCity_name()
        }

        txt_profilename?.text = name
        txt_city_state?.text = place

        // The instance is committed and then closed here, so the results are not read after this
        // point.
        realm.commitTransaction()
        realm.close()


        // This is the same path that getFilename builds: the files directory, then "profile", then
        // My_profile.jpg. So it shows whatever saveImageFile wrote last.
        var imgFile =  File(getFilesDir().getAbsoluteFile().toString() + File.separator + "profile"+"/My_profile.jpg");
        if(imgFile.exists())
        {
            // decodeFile returns null for a file it cannot decode, and setting a null bitmap
            // leaves the view empty.
            var myBitmap =  BitmapFactory.decodeFile(imgFile.absolutePath);
            profile_pic?.setImageBitmap(myBitmap)
        }
    }

    override fun onResume() {
        super.onResume()
        if (Contast.url_path!=null)
        {
            profile_pic!!.setImageURI(Uri.parse(Contast.url_path))

            // The bitmap is taken from the view so that the picked image can be copied into the
            // app's own file. A picture saved this way still loads in onCreate and in this
            // branch's else path.
            val draw = profile_pic!!.drawable as BitmapDrawable
            val myimage = draw.bitmap


            saveImageFile(myimage)
            var imgFile =  File(getFilesDir().getAbsoluteFile().toString() + File.separator + "profile"+"/My_profile.jpg");
            if(imgFile.exists())
            {
                var myBitmap =  BitmapFactory.decodeFile(imgFile.absolutePath);
                profile_pic!!.setImageBitmap(myBitmap)
            }

        }else
        {
            var imgFile =  File(getFilesDir().getAbsoluteFile().toString() + File.separator + "profile"+"/My_profile.jpg");
            if(imgFile.exists())
            {
                var myBitmap =  BitmapFactory.decodeFile(imgFile.absolutePath);
                profile_pic!!.setImageBitmap(myBitmap)
            }

        }
    }

    /**
     * Writes the bitmap as PNG into the .jpg path, where the quality value of 100 has no effect
     * for PNG. If the stream cannot open, the method logs the error and still decodes the path,
     * which may give null, and then returns the path.
     */
    fun saveImageFile(bitmap: Bitmap): String {
        var fileName = getFilename()
        try {
            val fos = FileOutputStream(fileName)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            // Writing the bitmap to the output stream
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        var myBitmap =  BitmapFactory.decodeFile(fileName);
        profile_pic!!.setImageBitmap(myBitmap)
        return fileName
    }

    /**
     * Creates the profile directory when it is missing, so the stream in saveImageFile can open a
     * file inside it.
     */
    private fun getFilename(): String {
        //get the file
        var file = File(getFilesDir().getAbsoluteFile().toString() + File.separator + "profile");
        //create if it does not exist
        if (!file.exists()) {
            file.mkdirs()
        }
        //return the complete path to file
        uriSting =  file.absolutePath + "/My_profile.jpg"
        return uriSting as String
    }
    /**
     * The slide-right animation mirrors the slide-left that is used when the menu rows open their
     * screens.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Animatoo.animateSlideRight(this)
    }
}

/*
 * Acts as the launch screen and decides whether the user goes to login, the dashboard or the
 * no-connection screen. onCreate opens Realm and the Retrofit API and loads the last sync date;
 * then checkPermission asks for storage and phone-state access, and every answer leads to CheckDB.
 * CheckDB reads the first stored DeviceModel row. With no row, or status 0 to 3, it opens login
 * after 3 seconds. Status 4 or 5 while online runs FToken, then Statuscheck, checkmobile and
 * Storedata, where SaveData replaces local Realm tables before the dashboard opens. The fields
 * realm, DateE, Ftoken and imei_no are filled along that chain and read by later steps.
 */
package mytraining.com.mytraining.ReDesign.SplashScreenActivity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DatabaseReference
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.storage.StorageReference
import com.google.gson.JsonElement

import io.realm.Realm
import io.realm.RealmResults

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import mytraining.com.mytraining.R
import mytraining.com.mytraining.Network.APIClient
import mytraining.com.mytraining.Network.ApiInterface
import mytraining.com.mytraining.Pojo.OtpCheck
import mytraining.com.mytraining.ReDesign.DashBoard.DashBoardActivity
import mytraining.com.mytraining.ReDesign.FirebasePojo.BookingMasterPojo
import mytraining.com.mytraining.ReDesign.FirebasePojo.CustomerMasterPojo
import mytraining.com.mytraining.ReDesign.FirebasePojo.DevicePojo
import mytraining.com.mytraining.ReDesign.FirebasePojo.EventMasterPojo
import mytraining.com.mytraining.ReDesign.FirebasePojo.LicensePojo
import mytraining.com.mytraining.ReDesign.FirebasePojo.Mclass_RoomPojo
import mytraining.com.mytraining.ReDesign.FirebasePojo.SpeakerMapPojo
import mytraining.com.mytraining.ReDesign.FirebasePojo.SpeakerPojo
import mytraining.com.mytraining.ReDesign.LoginActivity.LoginActivity
import mytraining.com.mytraining.ReDesign.MclassRoom.MclassRoomPojo
import mytraining.com.mytraining.ReDesign.NoInternetActivity
import mytraining.com.mytraining.ReDesign.OTP.OTPActivity
import mytraining.com.mytraining.ReDesign.Utils
import mytraining.com.mytraining.RealmModel.AllEventModel
import mytraining.com.mytraining.RealmModel.CustomerDataModel
import mytraining.com.mytraining.RealmModel.CustomerEventModel
import mytraining.com.mytraining.RealmModel.DeviceModel
import mytraining.com.mytraining.RealmModel.Intrested
import mytraining.com.mytraining.RealmModel.MclassLicensetatus
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel
import mytraining.com.mytraining.RealmModel.Speakermapp
import mytraining.com.mytraining.RealmModel.Version_app
import mytraining.com.mytraining.Util.Util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the state shared across the launch chain; callbacks from Retrofit, Glide and Firebase run
 * later and read these fields, so each step relies on earlier ones having set them.
 */
class SplashScreenActivity : AppCompatActivity() {
    /**
     * Opened in initview and used by CheckDB, Statuscheck and CheckmobileCall; Storedata, SaveData
     * and SaveMclassRoom each open and close their own default instance instead.
     */
    var realm: Realm? = null
    /**
     * Filled inside the CheckDB transaction; only its size is kept in count, which picks CheckDB's
     * branch.
     */
    var deviceModels: RealmResults<DeviceModel>? = null
    /**
     * Sent as "date" by Statuscheck: the value Storedata stored under the "date" key after the
     * last successful sync, or today's date as dd/MM/yyyy when no sync has been stored yet.
     */
    var DateE: String? = null
    /**
     * Set by FToken when the token fetch succeeds; if it fails the field stays null and
     * Ftoken.toString() sends the text "null" as "fctoken".
     */
    var Ftoken:String? = null
    /**
     * Filled by Statuscheck before the request map is built; CheckmobileCall reads it with !!, so
     * it must run after Statuscheck has set it.
     */
    var imei_no: String? = null
    var count = 0
    /**
     * The preference file and the key inside it share the name held in mypreference.
     */
    var sharedpreferences: SharedPreferences? = null
    val mypreference = "date"
    private val SPLASH_TIME_OUT = 1000
    var handler: Handler? = null
    /**
     * Any value works as long as checkPermission's requests and onRequestPermissionsResult use the
     * same one.
     */
    private val MY_PERMISSIONS_REQUEST_CODE = 123
    var speaker: SpeakerPojo? = null
    var speakermapp: SpeakerMapPojo? = null
    var eventmaster: EventMasterPojo? = null
    var customerData: CustomerMasterPojo? = null
    var bookingmaster: BookingMasterPojo? = null
    var mclasroom: Mclass_RoomPojo? = null
    var licensepojo: LicensePojo? = null
    var databasesubcat: DatabaseReference? = null
    var storageReference: StorageReference? = null
    var devicepojo: DevicePojo? = null
    /**
     * Built in initview; every network method dereferences it with !!, so initview must run before
     * any of them.
     */
    var apiInterface: ApiInterface? = null


    /**
     * The order matters: initview must open Realm and the API client before CheckDB, which
     * checkPermission may call straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen_kt)
        Utils.setSystemBarColor(this, R.color.grey_100)
        Utils.setSystemBarLight(this)
        initview()
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE)
        // A stored sync date takes priority; today's date is only a first-run default and is never
        // written back here.
        if (sharedpreferences!!.contains(mypreference)) {
            DateE = sharedpreferences!!.getString(mypreference, "")
        } else {
            @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("dd/MM/yyyy")
            DateE = sdf.format(Date())
        }
        // Both branches call checkPermission; being offline only adds a toast, and the connection
        // is checked again inside CheckDB.
        if (!Utils.isConnected(this)) {
            Utils.MakeToast(this, "No Internet!!")
            checkPermission()
        }
        else checkPermission()

    }
    /**
     * Realm.init must come before getDefaultInstance, or the default configuration does not exist
     * yet.
     */
    fun initview(){
        Realm.init(this)
        realm = Realm.getDefaultInstance()
        // getClient()!! throws if the client factory returns null, which stops onCreate before any
        // permission request.
        apiInterface = APIClient.getClient()!!.create(ApiInterface::class.java)


    }

    protected fun checkPermission() {
        val readPermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val permissionReadPhone =
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
        val permissionwrite = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all three
        // are granted; for example granted, denied, granted gives -1 and takes the request path.
        if (readPermission + permissionReadPhone + permissionwrite != PackageManager.PERMISSION_GRANTED) {

            // When none of the three needs a rationale (first ask, or "don't ask again") the
            // system dialog is shown directly; otherwise an explanation dialog comes first.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_PHONE_STATE
                ) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), MY_PERMISSIONS_REQUEST_CODE
                )
            } else {
                val builder =
                    AlertDialog.Builder(this@SplashScreenActivity)
                builder.setMessage("Read  and Write External Storage permissions are required to do the task.")
                builder.setTitle("Please grant those permissions")
                // OK requests the same three permissions with the same code, so the answer arrives
                // in onRequestPermissionsResult just like the direct request.
                builder.setPositiveButton("OK") { dialog, which ->
                    ActivityCompat.requestPermissions(
                        this@SplashScreenActivity, arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ), MY_PERMISSIONS_REQUEST_CODE
                    )
                }
                // Cancel has no listener, so on this path the flow continues only if the user
                // picks OK.
                builder.setNeutralButton("Cancel", null)
                val dialog = builder.create()
                dialog.show()
            }


        } else {
            // Permission already accepted.

            CheckDB()
        }
    }

    /**
     * Both branches call CheckDB, so navigation goes on whatever the user chose; a denied
     * phone-state permission is dealt with later in Statuscheck.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == MY_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.size > 0 && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                CheckDB()
            } else {
                // Permission denied.
                CheckDB()
            }
        }
    }

    /**
     * Routes the user by the status of the first stored DeviceModel row; every branch except
     * FToken schedules its screen change 3000 ms later and finishes this activity.
     */
    fun CheckDB() {
        // The transaction only reads; it stores the result and its size in fields so the branch
        // below can use count.
        realm!!.executeTransaction { realm ->
            val results = realm.where(DeviceModel::class.java).findAll()
            deviceModels =results
            count = deviceModels!!.size
            Log.i("Data", count.toString())
        }
        if (count > 0) {
            val results = realm!!.where(DeviceModel::class.java).findAll()
            Log.e("Data", results.toString())
            // Only the first row is consulted, even when several DeviceModel rows exist.
            val dataP = results[0]
            val Status = dataP?.status
            Log.e("Data", Status.toString())
            if (count == 0) {
                Handler().postDelayed({
                    startActivity(Intent(this@SplashScreenActivity, LoginActivity::class.java))
                    Animatoo.animateSlideLeft(this@SplashScreenActivity)
                    finish()
                }, 3000)
            } else if (Status == "0") {
                Handler().postDelayed({
                    startActivity(Intent(this@SplashScreenActivity, LoginActivity::class.java))
                    Animatoo.animateSlideLeft(this@SplashScreenActivity)
                    finish()
                }, 3000)

            } else if (Status == "1") {
                Handler().postDelayed({
                    startActivity(Intent(this@SplashScreenActivity, LoginActivity::class.java))
                    Animatoo.animateSlideLeft(this@SplashScreenActivity)
                    finish()
                }, 3000)

            } else if (Status == "2") {
                Handler().postDelayed({
                    startActivity(Intent(this@SplashScreenActivity, LoginActivity::class.java))
                    Animatoo.animateSlideLeft(this@SplashScreenActivity)
                    finish()
                }, 3000)

            } else if (Status == "3") {
                Handler().postDelayed({
                    startActivity(Intent(this@SplashScreenActivity, LoginActivity::class.java))
                    Animatoo.animateSlideLeft(this@SplashScreenActivity)
                    finish()
                }, 3000)
            } else if (Status == "4" || Status == "5") {
                if (!Utils.isConnected(this)) {
                    Utils.MakeToast(this, "No Internet!!")
                    Handler().postDelayed({
                        startActivity(Intent(this@SplashScreenActivity, NoInternetActivity::class.java))
                        Animatoo.animateSlideLeft(this@SplashScreenActivity)
                        finish()
                    }, 3000)
                } else {
                    FToken()
                }
            }
        } else {
            // No stored device yet: login when online, the no-connection screen when offline.
            if (!Utils.isConnected(this@SplashScreenActivity)) {
                Utils.MakeToast(this@SplashScreenActivity, "No Internet!!")
                Handler().postDelayed({
                    startActivity(Intent(this@SplashScreenActivity, NoInternetActivity::class.java))
                    Animatoo.animateSlideLeft(this@SplashScreenActivity)
                    finish()
                }, 3000)
            } else {
                Handler().postDelayed({ //Do any action here. Now we are moving to next page
                    startActivity(Intent(this@SplashScreenActivity, LoginActivity::class.java))
                    Animatoo.animateSlideLeft(this@SplashScreenActivity)
                    finish()
                }, 3000)
            }
        }
    }

    /**
     * Keeps the "date_of_run" value in the "GetDataPrefres" file as yyyy-MM-dd and clears both
     * time-slot flags when a new day starts, then hands off to run_sameday.
     */
    fun run_apicall(){
        val ctx = applicationContext
        val sharedPref = ctx.getSharedPreferences("GetDataPrefres", Context.MODE_PRIVATE)
        val mEdit1 = sharedPref.edit()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val currentDate = sdf.format(Date())
        var Date_of_run:String?
        if (sharedPref.getString("date_of_run", "") != null && sharedPref.getString("date_of_run", "")!!.isNotEmpty() ) {
            Date_of_run=sharedPref.getString("date_of_run", "")
            // Today's date is saved before the comparison, so the next call compares against today
            // no matter what follows.
            mEdit1.putString("date_of_run",currentDate)
            mEdit1.apply()
            try {
                val date11: Date = sdf.parse(Date_of_run)
                val date1: Date = sdf.parse(currentDate)
                // Both values are parsed from yyyy-MM-dd text, so they are equal exactly when the
                // stored day is today; any earlier day resets run_morning and run_evening to
                // "false".
                if (date11==date1) {
                    run_sameday()
                }
                else{
                    mEdit1.putString("run_morning","false")
                    mEdit1.putString("run_evening","false")
                    mEdit1.apply()
                    run_sameday()

                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        else{
            //this is first time
            mEdit1.putString("date_of_run",currentDate)
            mEdit1.apply()
            try {
                // Both dates are parsed from the same string and are always equal, so a first run
                // calls run_sameday with the flags left as they are.
                val date1: Date = sdf.parse(currentDate)
                val date2: Date = sdf.parse(currentDate)
                if (date1==date2) {
                    run_sameday()
                }
                else{
                    mEdit1.putString("run_morning","false")
                    mEdit1.putString("run_evening","false")
                    //Commit your edits
                    mEdit1.apply()
                    run_sameday()
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Lets the server sync run at most once per time slot: the morning slot is hours 6 to 10, and
     * every other hour, 0 to 5 and 11 to 23, is the evening slot.
     */
    fun run_sameday(){
        val ctx = getApplicationContext()
        val sharedPref = ctx.getSharedPreferences("GetDataPrefres", Context.MODE_PRIVATE)
        val mEdit1 = sharedPref.edit()
        var Time_run_morning:String?
        var Time_run_evening:String?
        if (sharedPref.getString("run_morning", "")!= null && sharedPref.getString("run_morning", "")!!.isNotEmpty()){
            Time_run_morning=sharedPref.getString("run_morning","")
        }
        else{
            Time_run_morning="false"
        }
        if (sharedPref.getString("run_evening", "")!= null && sharedPref.getString("run_evening", "")!!.isNotEmpty()){
            Time_run_evening=sharedPref.getString("run_evening","")
        }
        else{
            Time_run_evening="false"
        }
        val hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        // Example: at 7:00 with run_morning "false" the flags become true/false and FToken runs;
        // at 9:00 the dashboard opens instead; at 18:00 run_evening is "false", so the sync runs
        // again and run_morning is reset for the next morning.
        if (hour in 6..10) {
            //6 -10
            if (Time_run_morning=="false"){
                mEdit1.putString("run_morning","true")
                mEdit1.putString("run_evening","false")
                mEdit1.apply()
                FToken()
            }
            else{
                Handler().postDelayed({// Do any action here. Now we are moving to next page
                    val mainIntent = Intent(this, DashBoardActivity::class.java)
                    startActivity(mainIntent)
                    Animatoo.animateSlideLeft(this)
                    finish()
                }, 3000)
            }


        } else {
            if (Time_run_evening=="false"){
                mEdit1.putString("run_evening","true")
                mEdit1.putString("run_morning","false")
                // commit writes the flags synchronously, while the morning branch uses apply;
                // either way the new flags are set before FToken is called.
                mEdit1.commit()
                FToken()
            }
            else{
                Handler().postDelayed({ // Do any action here. Now we are moving to next page
                    val mainIntent = Intent(this, DashBoardActivity::class.java)
                    startActivity(mainIntent)
                    Animatoo.animateSlideLeft(this)
                    finish()
                }, 3000)

            }

        }
    }


    /**
     * Gathers device facts and the stored phone number into the request map and hands it to
     * checkmobile; it is reached from FToken whether or not the token fetch worked.
     */
    @SuppressLint("SimpleDateFormat")
    fun Statuscheck() {
        val currentDateandTime = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date())
        val brand = android.os.Build.MANUFACTURER
        val device_model = Build.MODEL
        val device_ = Build.VERSION.RELEASE
        val pacakageManager = application.packageManager
        var packageInfo: PackageInfo?
        try {
            // The versionName of this app's own package becomes the "appvr" value.
            packageInfo = pacakageManager.getPackageInfo(application.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            packageInfo = null
        }
        val version = packageInfo!!.versionName
        val macAddress = "03:00:00:00:00:00"
        val manager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // From Android 10 (API 29) the settings ANDROID_ID stands in for the device id; earlier
        // versions read the IMEI, which needs READ_PHONE_STATE.
        imei_no = if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            manager.imei
        } else {
            // The IMEI needs the phone permission, which was denied: the login screen asks again.
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        val map: MutableMap<String, String> = HashMap()
        // On the CheckDB path at least one DeviceModel row exists, because only count > 0 reaches
        // FToken; its mobile number is the "personalcontact" key.
        val data = realm!!.where(DeviceModel::class.java).findAll()[0]
        map["personalcontact"] = data?.mobile.toString()
        map["imeino"] = imei_no!!
        map["bg_device_brand"] = brand
        map["bg_device_model"] = device_model
        map["android_ver"] = device_
        map["device_mac"] = macAddress
        // The last sync date kept in DateE is sent, not the currentDateandTime value computed
        // above.
        map["date"] = DateE.toString()
        map["appvr"] = version
        map["fctoken"] = Ftoken.toString()
        checkmobile(map)
    }

    /**
     * Sends the device map to the checkMobile endpoint and routes by the "Status" field of the
     * JSON reply: 0 to 3 go to login, 4 or 5 continue to Storedata with the same map.
     */
    fun checkmobile(map: Map<String, String>) {
        apiInterface!!.checkMobile(map).enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                val res = response.body()
                if (response.isSuccessful()) {
                    // JsonPrimitive.toString returns the JSON text, so a numeric Status of 4 gives
                    // "4", while a string value would keep its quotes and match no branch below.
                    val success = res!!.asJsonObject.getAsJsonPrimitive("Status").toString()
                    // The connection is checked again here because the reply may arrive after
                    // connectivity has changed; offline goes to the no-connection screen.
                    if (Util.isNetworkEnabled(this@SplashScreenActivity)) {

                        when {
                            success == "0" -> {
                                Handler().postDelayed({
                                    startActivity(with(this@SplashScreenActivity) {
                                        Intent(this, LoginActivity::class.java)
                                    })
                                    Animatoo.animateSlideLeft(this@SplashScreenActivity)
                                    finish()
                                }, 3000)
                            }
                            success == "1" -> {
                                Handler().postDelayed({
                                    startActivity(with(this@SplashScreenActivity) {
                                        Intent(this, LoginActivity::class.java)
                                    })
                                    Animatoo.animateSlideLeft(this@SplashScreenActivity)
                                    finish()
                                }, 3000)
                            }
                            success == "2" -> {
                                Handler().postDelayed({ // Do any action here. Now we are moving to next page
                                    val mainIntent = with(this@SplashScreenActivity) { Intent(this, LoginActivity::class.java) }
                                    this@SplashScreenActivity.startActivity(mainIntent)
                                    Animatoo.animateSlideLeft(this@SplashScreenActivity)
                                    finish()
                                }, 3000)
                            }
                            success == "3" -> {
                                Handler().postDelayed({ // Do any action here. Now we are moving to next page
                                    val mainIntent = with(this@SplashScreenActivity) { Intent(this, LoginActivity::class.java) }
                                    this@SplashScreenActivity.startActivity(mainIntent)
                                    Animatoo.animateSlideLeft(this@SplashScreenActivity)
                                    finish()
                                }, 3000)
                            }
                            // Only these statuses fetch and store server data; the same map is
                            // reused as the request body.
                            success == "4" || success == "5" -> {
                                Storedata(map)
                            }
                        }
                    } else {
                        openNoInternet()
                    }
                } else {
                    openNoInternet()
                }
            }

            // A network or conversion failure shows a toast and then the no-connection screen.
            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                Toast.makeText(this@SplashScreenActivity, "Something went wrong.........", Toast.LENGTH_SHORT).show()
                openNoInternet()
            }
        })
    }

    /** A status check or sync that got no usable answer: the no-connection screen, whose Retry
     *  starts the app again. */
    private fun openNoInternet() {
        startActivity(Intent(this, NoInternetActivity::class.java))
        finish()
    }

    /**
     * Fetches the full data set with the same device map, records the server's app version and
     * date, and on success replaces local data through SaveData before opening the dashboard.
     */
    fun Storedata(map: Map<String, String>){
        apiInterface!!.eventShow(map).enqueue(object : Callback<OtpCheck?> {
            override fun onResponse(call: Call<OtpCheck?>, response: Response<OtpCheck?>) {
                val realm = Realm.getDefaultInstance()
                // A default instance may already be in a transaction on this thread, so one is
                // started only when none is open.
                if (!realm.isInTransaction) {
                    realm.beginTransaction()
                }
                val res = response.body()
                // A missing body cancels the transaction and closes Realm before leaving, so no
                // partial Version_app change is kept.
                if (res == null) {
                    realm.cancelTransaction()
                    realm.close()
                    openNoInternet()
                    return
                }
                val success = res.isSuccess
                val event_detailsPojos = res.eventDetails
                val customer_datas = res.customerData
                val customer_events = res.customerEvent
                val eventIntrestedPojos = res.eventIntrested
                val speaker = res.speaker
                val speaker_mapp = res.getspeakermapp()
                val speaker_review = res.getSpeaker_review
                val audiovedio = res.mclassRoomslist
                val licensestatus = res.licenseStatuses
                // Version_app always ends up holding a single row with the server's appversion and
                // currentdate, whether or not isSuccess is true.
                realm.delete(Version_app::class.java)
                val maxdate = res.currentdate
                val vertion = res.appversion
                val versionApp = Version_app()
                versionApp.version = vertion
                versionApp.date_sync = maxdate
                realm.copyToRealm(versionApp)
                // This transaction must be committed before SaveData, which begins its own
                // transaction on the same thread; Realm does not allow nested transactions.
                realm.commitTransaction()
                realm.close()
                // On success the server's currentdate becomes the stored "date" value, which
                // onCreate loads into DateE on the next launch.
                if (success) {
                    val editor = sharedpreferences!!.edit()
                    editor.putString(mypreference, maxdate)
                    editor.apply()
                    // SaveData runs synchronously on the main thread, so the dashboard starts only
                    // after all tables have been written.
                    SaveData(event_detailsPojos, customer_datas, customer_events, eventIntrestedPojos,speaker,speaker_mapp,speaker_review,audiovedio,licensestatus)
                    val intent = Intent(this@SplashScreenActivity, DashBoardActivity::class.java)
                    this@SplashScreenActivity.startActivity(intent)
                    Animatoo.animateSlideLeft(this@SplashScreenActivity)
                    finish()
                } else {
                    // The device passed the status check: the dashboard opens on the stored data.
                    startActivity(Intent(this@SplashScreenActivity, DashBoardActivity::class.java))
                    finish()
                }
            }

            override fun onFailure(call: Call<OtpCheck?>, t: Throwable) {
                openNoInternet()
            }
        })
    }

    /**
     * Requests the class-room list with fixed arguments and passes its audio/video entries to
     * SaveMclassRoom; a failed call is ignored.
     */
    private fun mClassRoom(){
        apiInterface!!.mclassroom(
            "76455eda-7be7-4edc-8589-aa0cbf6032612",
            "110838", "01-01-2000 00:00:00")!!.enqueue(
            object : Callback<MclassRoomPojo?> {
                override fun onResponse(
                    call: Call<MclassRoomPojo?>, response: Response<MclassRoomPojo?>) {
                    val res = response.body()
                    var audiovideo=res!!.audiovideo
                    SaveMclassRoom(audiovideo)

                }

                override fun onFailure(call: Call<MclassRoomPojo?>, t: Throwable) {
                }
            })
    }

    /**
     * Replaces the whole MclassroomRealmmodel table in one transaction: it deletes every row, then
     * adds one row per entry in the given list.
     */
    fun SaveMclassRoom(audiovideo: List<MclassRoomPojo.AudioVideo>){
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        realm.delete(MclassroomRealmmodel::class.java)
        for (i in 0 until audiovideo.size) {
            val mclassroom = MclassroomRealmmodel()
            mclassroom.id=(audiovideo!![i].getId())
            mclassroom.heading_name=(audiovideo!![i].getHeadingName())
            mclassroom.heading_description=(audiovideo!![i].getHeadingDescription())
            mclassroom.content_type=(audiovideo!![i].getContentType())
            mclassroom.content_for=(audiovideo!![i].getContent_for())
            mclassroom.content_status=(audiovideo!![i].getContentStatus())
            mclassroom.demo_version=(audiovideo!![i].getDemoVersion())
            mclassroom.license_version=(audiovideo!![i].getLicenseVersion())

            mclassroom.saudiovideopath=(audiovideo!![i].getSaudiovideopath())
            mclassroom.publishdate=(audiovideo!![i].getPublishdate())
            mclassroom.enddate=(audiovideo!![i].getEnddate())
            mclassroom.edate= (audiovideo!![i].getEdate())
            // publishdate must look like yyyy-MM-dd'T'HH:mm:ss; a value in any other form throws
            // ParseException out of the loop before commitTransaction.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            val convertedDate = simpleDateFormat.parse(audiovideo!![i].getPublishdate())
            mclassroom.publish_Date=(convertedDate)
            realm.copyToRealm(mclassroom)
        }
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Writes one server response into Realm in a single transaction: it first empties the
     * customer-event, interested, speaker-map and license tables, then upserts events, customers
     * and class-room items by id.
     */
    fun SaveData(event_detail:List<OtpCheck.EventDetail>, customer_datas:List<OtpCheck.CustomerData>, customer_events:List<OtpCheck.CustomerEvent>, intrested_events:List<OtpCheck.Intrested_event>, speaker:List<OtpCheck.Speaker>, speaker_mapp:List<OtpCheck.speakermapp>, speaker_review:List<OtpCheck.Speaker_review>, audiovedio:List<OtpCheck.MclassRoom>, licensestatus:List<OtpCheck.LicenseStatus>){
        val event_detailsRealmList = ArrayList<AllEventModel>()
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        // Event, customer and class-room tables are not emptied here, so rows missing from this
        // response stay stored.
        realm.delete(CustomerEventModel::class.java)
        realm.delete(Intrested::class.java)
        realm.delete(Speakermapp::class.java)
        realm.delete(MclassLicensetatus::class.java)
        for (i in 0 until event_detail.size) {
            val EventDetailsRealmModel = AllEventModel()
            EventDetailsRealmModel.event_id=(event_detail[i].getEventId())
            EventDetailsRealmModel.event_name=(event_detail[i].getEventName())
            var date: Date? = null
            val startdate = event_detail[i].getStartDate()


            // Start dates arrive as dd/MM/yyyy; a value that fails to parse is logged and stored
            // as a null start_date.
            try {
                date = SimpleDateFormat("dd/MM/yyyy").parse(startdate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            EventDetailsRealmModel.start_date=(date)

            EventDetailsRealmModel.end_date=(event_detail[i].getEndDate())
            EventDetailsRealmModel.address_1=(event_detail[i].getAddress1())
            EventDetailsRealmModel.address_2=(event_detail[i].getAddress2())
            EventDetailsRealmModel.location_link=(event_detail[i].getLocationLink())
            EventDetailsRealmModel.schedule=(event_detail[i].getSechudel())
            EventDetailsRealmModel.itinerary=(event_detail[i].getItinerary())
            EventDetailsRealmModel.edate=(event_detail[i].getEdate())
            EventDetailsRealmModel.event_img=(event_detail[i].getEventimg())
            EventDetailsRealmModel.pincode=(event_detail[i].getPincode())
            EventDetailsRealmModel.state_id=(event_detail[i].getStateId())
            EventDetailsRealmModel.city_id=(event_detail[i].getCityId())
            EventDetailsRealmModel.action=(event_detail[i].getAction())
            EventDetailsRealmModel.image_path=(event_detail[i].getImage_path())
            EventDetailsRealmModel.grndflr=(event_detail[i].getGrndflr())
            EventDetailsRealmModel.balcony=(event_detail[i].getBalcony())
            EventDetailsRealmModel.grndflrdisc=(event_detail[i].getGrndflrdisc())
            EventDetailsRealmModel.balconydisc=(event_detail[i].getBalconydisc())
            EventDetailsRealmModel.event_type=(event_detail[i].getEvent_type())
            EventDetailsRealmModel.promo_vediolink=(event_detail[i].getPromo_vediolink())
            EventDetailsRealmModel.isParent=(event_detail[i].getIsparent())
            // An event_id that is not yet stored goes in with copyToRealm; an existing one is
            // overwritten in place with copyToRealmOrUpdate.
            val eventmode =  realm.where(AllEventModel::class.java).equalTo("event_id",(event_detail[i].getEventId())).findFirst()
            if (eventmode == null){
              realm.copyToRealm(EventDetailsRealmModel)
            }
            else{
                realm.copyToRealmOrUpdate(EventDetailsRealmModel)
            }
        }

        //Customer Data
        for (i in 0 until customer_datas.size) {
            val CusNewRealmModel = CustomerDataModel()
            CusNewRealmModel.customer_id=(customer_datas[i].getCustomerid())
            CusNewRealmModel.state_id=(customer_datas[i].getStateid())
            CusNewRealmModel.city_id=(customer_datas[i].getCityid())
            CusNewRealmModel.pincode=(customer_datas[i].getPincode())
            CusNewRealmModel.lic_branch_id=(customer_datas[i].getLicbranchid())
            CusNewRealmModel.lic_division_entry_id=(customer_datas[i].getLicdivisionentryid())
            CusNewRealmModel.personalcontact=(customer_datas[i].getPersonalcontact())
            CusNewRealmModel.homecontact=(customer_datas[i].getHomecontact())
            CusNewRealmModel.emp_contact=(customer_datas[i].getEmpcontact())
            CusNewRealmModel.dealer_contact=(customer_datas[i].getDeacontact())
            CusNewRealmModel.mdrttick=(customer_datas[i].getMdrttick())
            CusNewRealmModel.dealer_email=(customer_datas[i].getDeamail())
            CusNewRealmModel.customer_name=(customer_datas[i].getCustomername())
            CusNewRealmModel.gender=(customer_datas[i].getGender())
            CusNewRealmModel.email_id=(customer_datas[i].getEmailid())
            CusNewRealmModel.address=(customer_datas[i].getAddress())
            CusNewRealmModel.designation=(customer_datas[i].getDesignation())
            CusNewRealmModel.state_name=(customer_datas[i].getStatename())
            CusNewRealmModel.city_name=(customer_datas[i].getCityname())
            CusNewRealmModel.birthdate=(customer_datas[i].getBirthdate())
            CusNewRealmModel.marriagedate=(customer_datas[i].getMarriagedate())
            CusNewRealmModel.category=(customer_datas[i].getCategory())
            CusNewRealmModel.profile_picture=(customer_datas[i].getProfilepicture())
            // Glide loads the picture asynchronously with both caches off, so the file is written
            // after this method returns; every customer writes the same file name, so the last
            // download to finish wins.
            if (customer_datas[i].getProfilepicture() != null){
                Glide.with(this@SplashScreenActivity)
                    .asBitmap()
                    .load(customer_datas[i].getProfilepicture())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.app_icon)
                    .skipMemoryCache(true)
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                            saveImage(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
            CusNewRealmModel.branch_name=(customer_datas[i].getBranchname())
            CusNewRealmModel.branch_code=(customer_datas[i].getBranchcode())
            CusNewRealmModel.division=(customer_datas[i].getDivision())
            CusNewRealmModel.password=(customer_datas[i].getPassword())
            CusNewRealmModel.employee_name=(customer_datas[i].getEmployeename())
            CusNewRealmModel.dealer_name=(customer_datas[i].getDealername())
            CusNewRealmModel.efrom=(customer_datas[i].getEfrom())
            CusNewRealmModel.edate=(customer_datas[i].getEdate())
            CusNewRealmModel.website=(customer_datas[i].getWebsite())
            CusNewRealmModel.maxdate=(customer_datas[i].getMaxdate())
            CusNewRealmModel.auth_key=(customer_datas[i].getAuth_key().toString())
            CusNewRealmModel.dealerid=((customer_datas[i].getDealerid()).toInt())
            CusNewRealmModel.employeeid=((customer_datas[i].getEmployeeid()).toInt())
            // Customers are always upserted, so a customer_id already stored is replaced by the
            // new values.
            realm.copyToRealmOrUpdate(CusNewRealmModel)
        }
        //Customer Event
        for (i in 0 until customer_events.size) {
            val CusEventModel = CustomerEventModel()
            val event_id=customer_events[i].getEventId()
            CusEventModel.event_id=(event_id.toInt())
            CusEventModel.ticket_id=(customer_events[i].getTicketNo().toString())
            CusEventModel.seat_no=(customer_events[i].getSeatNo())
            CusEventModel.event_name=(customer_events[i].getEventName())
            CusEventModel.start_date=(customer_events[i].getStartDate())
            CusEventModel.end_date=(customer_events[i].getEndDate())
            CusEventModel.location_link=(customer_events[i].getLocationLink())
            CusEventModel.edate=(customer_events[i].getEdate())
            CusEventModel.proecess_flag=(customer_events[i].getProecess_flag())
            CusEventModel.dealermobilel=(customer_events[i].getDealermobile())
            CusEventModel.dealername=(customer_events[i].getDealername())
            CusEventModel.employeemobile=(customer_events[i].getEmployeemobile())
            CusEventModel.employeename=(customer_events[i].getEmployeename())
            CusEventModel.end_date1=(customer_events[i].getEnd_date1())
            CusEventModel.start_date1 = customer_events[i].getStart_date1()

            realm.copyToRealm(CusEventModel)
        }
        // Interested events and speaker data go through OTPActivity's saveSpeakers, which receives
        // this realm while the transaction is still open.
        OTPActivity.saveSpeakers(realm, intrested_events, speaker, speaker_mapp, speaker_review)

        //save Mclass_room
        for (i in 0 until audiovedio.size) {
            val mclassroom = MclassroomRealmmodel()
            mclassroom.id=(audiovedio[i].getId())
            mclassroom.heading_name=(audiovedio[i].getHeading_name())
            mclassroom.heading_description=(audiovedio[i].getHeading_description())
            mclassroom.content_type=(audiovedio[i].getContent_type())
            mclassroom.content_for=(audiovedio[i].getContent_for())
            mclassroom.content_status=(audiovedio[i].getContent_status())
            mclassroom.demo_version=(audiovedio[i].getDemo_version())
            mclassroom.license_version=(audiovedio[i].getLicense_version())
            mclassroom.saudiovideopath=(audiovedio[i].getSaudiovideopath())
            mclassroom.publishdate=(audiovedio[i].getPublishdate())
            mclassroom.enddate=(audiovedio[i].getEnddate())
            mclassroom.edate= (audiovedio[i].getEdate())
            mclassroom.action=(audiovedio[i].getAction())
            // Class-room dates here use dd-MMM-yyyy with an English three-letter month such as
            // Jan, which is why Locale.US is fixed; this differs from the format SaveMclassRoom
            // parses.
            val simpleDateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
            val convertedDate = simpleDateFormat.parse(audiovedio[i].getPublishdate())
            mclassroom.publish_Date=(convertedDate)

            // Entries whose action is 1 are not written, and an existing row with that id is left
            // unchanged.
            if (audiovedio[i].getAction() != 1) {
                val mclass =
                    realm.where(MclassroomRealmmodel::class.java).equalTo("id", audiovedio[i].getId()).findFirst()
                if (mclass == null) {
                    realm.copyToRealm(mclassroom)
                } else {
                    realm.copyToRealmOrUpdate(mclassroom)
                }
            }
        }

        for (i in 0 until licensestatus.size) {
            val mclass_licensetatus= MclassLicensetatus()
            mclass_licensetatus.license_status_id=(licensestatus[i].getLicensestatusid())
            mclass_licensetatus.licensekey_id=(licensestatus[i].getLicensekeyid())
            mclass_licensetatus.cust_id=(licensestatus[i].getCustid())
            mclass_licensetatus.device_id=(licensestatus[i].getDeviceid())
            mclass_licensetatus.produce_code=(licensestatus[i].getProducecode())
            mclass_licensetatus.product_status=(licensestatus[i].getProductstatus())
            mclass_licensetatus.download_date=(licensestatus[i].getDownloaddate())
            mclass_licensetatus.start_date=(licensestatus[i].getStartdate())
            mclass_licensetatus.end_date=(licensestatus[i].getEnddate())
            mclass_licensetatus.isactive=(licensestatus[i].getIsactive())

              // The license table was emptied at the start of this method, so a row is found only
              // when the list repeats a license_status_id, and then the later entry overwrites it.
              if(realm.where(MclassLicensetatus::class.java).equalTo("license_status_id",licensestatus[i].getLicensestatusid()).findFirst()==null){
                  realm.copyToRealm(mclass_licensetatus)
              }
              else{
                  realm.copyToRealmOrUpdate(mclass_licensetatus)
              }

            }

        // Everything above is committed together, so the tables change only once all loops have
        // finished.
        realm.commitTransaction()
        realm.close()
    }
    /**
     * Writes a downloaded profile bitmap as filesDir/profile/My_profile.jpg and returns its path,
     * or null when the folder cannot be created.
     */
    private fun saveImage(image: Bitmap): String? {
        var savedImagePath: String? = null

        val imageFileName = "My_profile.jpg"
        val storageDir = File(applicationContext.filesDir.absoluteFile.toString() + File.separator + "profile")
        var success = true
        if (!storageDir.exists()) {
            // When mkdirs fails, no file is written and no media scan is sent.
            success = storageDir.mkdirs();
        }
        if (success) {
            val imageFile = File(storageDir, imageFileName)
            savedImagePath = imageFile.absolutePath
            try {
                val fOutput: OutputStream = FileOutputStream(imageFile)
                var roundedbitmap: Bitmap? = null
                val bitmap1 = Bitmap.createScaledBitmap(image, 300, 300, true)
                roundedbitmap = getRoundedRectBitmap(bitmap1, 100)
                val compressFormat = Bitmap.CompressFormat.JPEG
                val quality = 100
                // The JPEG is written at quality 100 from the bitmap Glide delivered.
                image.compress(compressFormat, quality, fOutput)
                fOutput.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Add the image to the system gallery
            galleryAddPic(savedImagePath)
        }
        return savedImagePath
    }

    /**
     * Broadcasts a media-scan request for the file's URI so the system scanner can index it.
     */
    private fun galleryAddPic(imagePath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
    }

     /**
      * Returns a 400×400 ARGB bitmap: a circle of radius 50 centred at (50, 50) acts as a mask,
      * and SRC_IN then copies the source's top-left 200×200 area only where the circle was drawn.
      */
     fun getRoundedRectBitmap(bitmap: Bitmap?, pixels: Int): Bitmap? {
        var result: Bitmap? = null
        try {
            result = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val color = -0xbdbdbe
            val paint = Paint()
            val rect = Rect(0, 0, 200, 200)
            paint.isAntiAlias = true
            // The canvas starts fully transparent, so everything outside the circle stays
            // transparent after SRC_IN.
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = color
            canvas.drawCircle(50F, 50F, 50F, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, rect, rect, paint)
            }
        } catch (e: NullPointerException) {
        } catch (e: OutOfMemoryError) {
        }
        return result
    }

    /**
     * Builds the same request map as Statuscheck from values the caller supplies, with the given
     * time as "date"; it needs imei_no already set and at least one DeviceModel row.
     */
    fun CheckmobileCall(brand: String, device_model: String, device_: String, macAddress: String, currentDateandTime: String, version: String){
        val map: MutableMap<String, String> = HashMap()
        val data = realm!!.where(DeviceModel::class.java).findAll()[0]
        map["personalcontact"] = data?.mobile.toString()
        map["imeino"] = imei_no!!
        map["bg_device_brand"] = brand
        map["bg_device_model"] = device_model
        map["android_ver"] = device_
        map["device_mac"] = macAddress
        map["date"] = currentDateandTime
        map["appvr"] = version
        map["fctoken"] = Ftoken.toString()
        checkmobile(map)
    }
    /**
     * Fetches the Firebase messaging token asynchronously; both success and failure continue with
     * Statuscheck, so each call leads to exactly one status check.
     */
    fun FToken() {
        // Firebase is initialised here so that FirebaseMessaging.getInstance does not depend on
        // earlier setup.
        FirebaseApp.initializeApp(applicationContext)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(object :
            OnCompleteListener<String> {
            override fun onComplete(task: Task<String>) {
                // On failure Ftoken keeps its previous value, null on a fresh start, and the check
                // goes ahead without a token.
                if (!task.isSuccessful) {
                    Log.w("TAG", "Fetching FCM registration token failed", task.exception)
                    Statuscheck()
                    return
                }
                // Get new FCM registration token
                Ftoken = task.result
                Log.d("Firebase Token", Ftoken.toString())

                Statuscheck()
            }
        })
    }

}

/*
 * Runs the OTP step of sign-in. It checks the code the user types and registers the device with
 * the server, and when the server allows it, pulls the user's events, profile, speakers,
 * class-room content and licence statuses into the local Realm store before opening the dashboard.
 * onCreate picks the phone number from the stored DeviceModel rows, and the button handler sends
 * it with the OTP and device details to checkOtp. checkMobile is reached from proceedLogin and
 * from CheckmobileCall, which Firebasedata uses after looking the number up in Firebase.
 * checkMobile routes on the reply's Status to Requeird_data, to a device update through
 * update_user and back to proceedLogin, or to Storedata, whose reply SaveData writes in one
 * transaction. The steps share state through the activity's fields, so mobile, imei_no and the
 * device fields must be filled before the methods that read them run.
 */
package mytraining.com.mytraining.ReDesign.OTP

import android.Manifest
import android.app.ProgressDialog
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
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.storage.StorageReference
import com.google.gson.JsonElement

import io.realm.Realm
import io.realm.RealmResults

import java.io.File
import java.io.FileOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import mytraining.com.mytraining.R
import mytraining.com.mytraining.Network.APIClient
import mytraining.com.mytraining.Network.ApiInterface
import mytraining.com.mytraining.Pojo.OtpCheck
import mytraining.com.mytraining.Pojo.UpdateDevicePojo
import mytraining.com.mytraining.ReDesign.DashBoard.DashBoardActivity
import mytraining.com.mytraining.ReDesign.FirebasePojo.BookingMasterPojo
import mytraining.com.mytraining.ReDesign.FirebasePojo.CustomerMasterPojo
import mytraining.com.mytraining.ReDesign.FirebasePojo.DevicePojo
import mytraining.com.mytraining.ReDesign.FirebasePojo.EventMasterPojo
import mytraining.com.mytraining.ReDesign.FirebasePojo.LicensePojo
import mytraining.com.mytraining.ReDesign.FirebasePojo.Mclass_RoomPojo
import mytraining.com.mytraining.ReDesign.FirebasePojo.SpeakerMapPojo
import mytraining.com.mytraining.ReDesign.FirebasePojo.SpeakerPojo
import mytraining.com.mytraining.ReDesign.MclassRoom.MclassRoomPojo
import mytraining.com.mytraining.RealmModel.AllEventModel
import mytraining.com.mytraining.RealmModel.CustomerDataModel
import mytraining.com.mytraining.RealmModel.CustomerEventModel
import mytraining.com.mytraining.RealmModel.DeviceModel
import mytraining.com.mytraining.RealmModel.Intrested
import mytraining.com.mytraining.RealmModel.MclassLicensetatus
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel
import mytraining.com.mytraining.RealmModel.Speaker
import mytraining.com.mytraining.RealmModel.Speakermapp
import mytraining.com.mytraining.RealmModel.Version_app
import mytraining.com.mytraining.Requerid_data.Requeird_data
import mytraining.com.mytraining.Util.Util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OTPActivity : AppCompatActivity() {

    /**
     * Starts as the intent's mobile extra, but onCreate overwrites it with the mobile of the last
     * stored DeviceModel row, so a stored row wins over the extra; it stays the extra only when no
     * row exists.
     */
    var mobile: String? = null
    var email: String? = null
    /**
     * Device identifier sent to the server: ANDROID_ID on Android 10 and later, the telephony IMEI
     * below that. It is filled by the OTP button or by proceedLogin, and CheckmobileCall and
     * update_user read it without setting it.
     */
    var imei_no: String? = null
    /**
     * Number of DeviceModel rows whose mobile equals mobile, counted once in onCreate.
     */
    var count: Int = 0
    var typeface: Typeface? = null
    var typeface1: Typeface? = null
    var btn: Button? = null
    var pinview: TextInputEditText? = null
    /**
     * brand, device_model, mac and device_version are filled only by proceedLogin, and update_user
     * sends them, so update_user depends on proceedLogin having run before it.
     */
    var brand: String? = null
    /**
     * Text of the Status field from the last checkMobile reply, also copied onto the DeviceModel
     * row for imei_no.
     */
    var status: String? = null
    var device_model: String? = null
    var mac: String? = null
    var date: String? = null
    var device_version: String? = null
    var emailid: String? = null
    /**
     * One dialog is shared by verifyOtp, checkMobile and Storedata, which each reset its message
     * and show it again; the callback that ends a step dismisses it.
     */
    var progress: ProgressDialog? = null
    var apiInterface: ApiInterface? = null
    var deviceModel: DeviceModel? = null
    var i: Int = 1
    /**
     * Realm instance opened in onCreate and kept for the queries in checkMobile and
     * CheckmobileCall.
     */
    var realm: Realm? = null
    /**
     * Mobile of the DeviceModel rows matching mobile. It stays null when no row matches, and the
     * OTP button needs it non-null for personalcontact.
     */
    var realm_mobile: String? = null
    /**
     * Result of the last onCreate query; checkMobile later logs its size.
     */
    var deviceModels: RealmResults<DeviceModel>? = null
    var progressBar: ProgressBar? = null
    var txt_message: TextView? = null
    var progressBar4: ProgressBar? = null
    var sharedPreferences: SharedPreferences? = null
    var speakermapp: SpeakerMapPojo? = null
    var devicepojo: DevicePojo? = null
    var licensepojo: LicensePojo? = null
    var lay_edit_numebr: RelativeLayout? = null
    var storageReference: StorageReference? = null
    /**
     * Name of the private preferences file that holds the FCM token under the key token.
     */
    private val MyPREFERENCES: String = "tokenRef"
    /**
     * FCM token read from preferences in onCreate and replaced by FToken. It is sent as fctoken
     * through toString, so a null value is sent as the text null.
     */
    var Ftoken: String? = null
    /**
     * Default Firebase Realtime Database. mDatabaseReference is its root, under which Firebasedata
     * reads the customermaster and device nodes.
     */
    val mDatabase: FirebaseDatabase = FirebaseDatabase.getInstance()
    var mDatabaseReference: DatabaseReference = mDatabase.reference
    var txt_title: TextView? = null
    var databasesubcat: DatabaseReference? = null
    var customerData: CustomerMasterPojo? = null
    var speaker: SpeakerPojo? = null
    var mclasroom: Mclass_RoomPojo? = null
    var bookingmaster: BookingMasterPojo? = null
    var eventmaster: EventMasterPojo? = null
    var otp: String?=null

    /**
     * Reads the saved FCM token and the mobile and email extras, then resolves the number to use
     * from Realm before wiring the OTP button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_o_t_p)
        // Must run before the listener is set, because the setup below dereferences btn and
        // pinview.
        initView()

        sharedPreferences =
            getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE)
        // An absent token reads as the empty string, which is what fctoken carries until FToken
        // stores a real one.
        Ftoken = (sharedPreferences as SharedPreferences).getString("token", "")


        progress = ProgressDialog(this)
        val intent = intent
        mobile = intent.getStringExtra("mobile")
        // email keeps its null default when the extra is missing.
        if (intent.getStringExtra("email") != null)
            email = intent.getStringExtra("email")
        realm = Realm.getDefaultInstance()
        // Retrofit service for checkOtp, checkMobile, updateDevice, eventShow and mclassroom. It
        // is created only here, so each !! on it relies on onCreate having run.
        apiInterface = APIClient.getClient().create(ApiInterface::class.java)
        // Walks every stored DeviceModel and keeps the last row's mobile. With rows A then B,
        // mobile ends as B's number, whatever the intent passed.
        realm!!.executeTransaction { realm ->
            deviceModels = realm.where(DeviceModel::class.java).findAll()
            Log.i("mobile", deviceModels!!.size.toString())
            Log.i("mobile", deviceModels!!.size.toString())
            for (i in 0 until deviceModels!!.size) {
                val o = deviceModels!!.get(i)!!
                mobile = o.getMobile()
                Log.i("mobile", mobile.toString())
                Log.i("mobile", mobile.toString())
            }
        }
        // Finds the rows matching that number. Each match's mobile equals mobile, so realm_mobile
        // only becomes non-null when a row exists, and count holds how many matched.
        realm!!.executeTransaction { realm ->
            deviceModels = realm.where(DeviceModel::class.java).equalTo("mobile", mobile).findAll()
            count = deviceModels!!.size
            Log.i("count", count.toString())
            if (count > 0) {
                for (i in 0 until count) {
                    val o = deviceModels!!.get(i)!!
                    realm_mobile = o.getMobile()
                    Log.i("Data", "tat")
                }
            }
        }

        // The click handler validates the code, gathers the device details and posts them to
        // checkOtp through verifyOtp.
        btn!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val imm =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                // Empty input and input longer than six characters are rejected with a Snackbar
                // and focus goes back to the field. Input of one to six characters passes; the
                // length is checked before trimming, so trailing spaces count.
                if (pinview!!.text.toString() == "") {
                    Snackbar.make(v, "Enter OTP ", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show()
                    pinview!!.requestFocus()
                } else if (pinview!!.text!!.length > 6) {
                    Snackbar.make(v, "Enter Valid OTP ", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show()
                    pinview!!.requestFocus()
                } else {
                    // The permission is needed for the IMEI read below Android 10. When it is
                    // missing, the system prompt is shown with request code 1 and this tap ends
                    // without sending the OTP.
                    val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
                    if (ActivityCompat.checkSelfPermission(
                            this@OTPActivity,
                            Manifest.permission.READ_PHONE_STATE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            this@OTPActivity,
                            arrayOf(Manifest.permission.READ_PHONE_STATE),
                            1
                        )
                        return
                    }
                    // connectionInfo supplies the MAC text sent as device_mac.
                    val wifiManager =
                        applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
                    val wInfo = wifiManager.connectionInfo
                    // From API 29 (Q) the secure ANDROID_ID is used as imeino instead of the IMEI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        imei_no =
                            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
                    } else {
                        imei_no = telephonyManager.imei
                    }
                    // checkOtp receives imeino, the device brand, model and Android release, the
                    // stored number as personalcontact, the MAC, and the trimmed code under Opt.
                    val params: MutableMap<String, String> =
                        HashMap()
                    params["imeino"] = imei_no!!
                    params["bg_device_brand"] = Build.MANUFACTURER
                    params["bg_device_model"] = Build.MODEL
                    params["android_ver"] = Build.VERSION.RELEASE
                    params["personalcontact"] = realm_mobile!!
                    params["device_mac"] = wInfo.macAddress
                    params["Opt"] = (pinview!!.text.toString()).trim()
                    verifyOtp(params)
                }
            }

            // Shows the spinner, then queues checkOtp with this activity handed to
            // VerifyOtpCallback, which receives the reply.
            fun verifyOtp(params: Map<String, String>) {
                progress?.setMessage("Verifiying OTP....")
                progress?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                progress?.setIndeterminate(true)
                progress?.setProgress(0)
                progress?.show()
                apiInterface!!.checkOtp(params)
                 .enqueue(VerifyOtpCallback(this@OTPActivity))
            }


        })
    }

    /**
     * Finds the views and applies the rounded font from assets to the button and the OTP field;
     * createFromAsset throws if that font file is absent.
     */
    private fun initView() {
        pinview = findViewById(R.id.otp_enter)
        btn = findViewById<View>(R.id.login_button) as Button?
        lay_edit_numebr = findViewById(R.id.lay_edt_number)
        typeface = Typeface.createFromAsset(assets, "Andes-Rounded.otf")
        typeface1 = Typeface.createFromAsset(assets, "Andes-Rounded.otf")
        btn!!.typeface = typeface
        pinview!!.typeface = typeface
    }

    /**
     * Collects the device details into the fields update_user also reads, then posts them with
     * mobile to checkMobile. It is called by update_user after a device update, and by FToken once
     * a token arrives on Android 8 and later.
     */
    fun proceedLogin() {
        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)


        Log.e("bg_device_Brand", Build.MANUFACTURER)
        Log.e("bg_device_model", Build.MODEL)
        Log.e("android_ver", Build.VERSION.RELEASE)
        val wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        mac = "03:00:00:00:00:00"
        val Year_month = SimpleDateFormat("dd-MM-yyyy  HH:mm:ss")
        date = "20-05-2020 01:50:55"
        // Same identifier rule as the OTP button: ANDROID_ID from Android 10, IMEI before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei_no =
                Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        } else {
            imei_no = telephonyManager.imei
        }

        device_version = Build.VERSION.RELEASE
        var pInfo: PackageInfo? = null
        var version: String? = null
        // The app's versionName is read from its own package info; a NameNotFoundException is only
        // printed.
        try {
            pInfo = application.packageManager.getPackageInfo(application.packageName, 0)
            version = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        version!!
        brand = Build.MANUFACTURER
        device_model = Build.MODEL
        /*check mobilenumber*/
        val params: MutableMap<String, String> = HashMap()
        // This request takes personalcontact from mobile, which must be non-null, and carries no
        // appvr field, unlike CheckmobileCall.
        params["personalcontact"] = mobile!!
        params["imeino"] = imei_no!!
        params["bg_device_brand"] = brand!!
        params["bg_device_model"] = device_model!!
        params["android_ver"] = device_version!!
        params["device_mac"] = mac!!
        params["date"] = "20-04-2018 01:50:55"
        params["fctoken"] = Ftoken.toString()
        checkMobile(params)
    }


    /**
     * Looks the number up in the customermaster node of Firebase. For each match it queries the
     * device node by the customer's id and hands the result, this Realm and the device details to
     * DeviceDataListener. Before the query it opens a transaction on its own Realm instance and
     * clears customer events, interests, speakers, licence statuses and speaker maps. That same
     * Realm is then passed on to the listener.
     */
    fun Firebasedata(
        realm_mobile: String?,
        imei_no: String,
        brand: String,
        device_model: String,
        device_: String,
        macAddress: String,
        currentDateandTime: String,
        version: String
    ) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        realm.delete(CustomerEventModel::class.java)
        realm.delete(Intrested::class.java)
        realm.delete(Speaker::class.java)
        realm.delete(MclassLicensetatus::class.java)
        realm.delete(Speakermapp::class.java)

        // Single-value query: the listener fires once with every customermaster child whose
        // personalcontact equals realm_mobile.
        val query =
            mDatabaseReference.child("customermaster").orderByChild("personalcontact").equalTo(realm_mobile)
        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(c_mast: DataSnapshot) {
                if (c_mast.exists()) {
                    for (ds in c_mast.children) {
                        ds.getKey()
                        ds.getValue()

                        try {
                            // customerid is compared as a Double because Firebase orders numbers
                            // and strings as different types, so equalTo with a Double only
                            // matches cust_id values stored as numbers.
                            customerData = ds.getValue(CustomerMasterPojo::class.java)
                            val cust_id =
                                customerData?.customerid!!.toDouble()
                            val query = mDatabaseReference.child("device").orderByChild("cust_id").equalTo(cust_id)
                            query
                                .addListenerForSingleValueEvent(
                                    DeviceDataListener(
                                        this@OTPActivity, imei_no, realm, cust_id,brand,device_model,device_,macAddress,currentDateandTime,version
                                    )
                                )

                        } catch (e: Exception) {
                            Log.i("hhh", e.toString())
                            CheckmobileCall(brand,device_model,device_,macAddress,currentDateandTime,version)
                        }


                    }
                } else {
                    // No customer with this number exists in Firebase, so the server check runs
                    // instead.
                    CheckmobileCall(brand,device_model,device_,macAddress,currentDateandTime,version)
                }
            }


            // A cancelled query is only logged; neither DeviceDataListener nor CheckmobileCall
            // runs.
            override fun onCancelled(databaseError: DatabaseError) {
                Log.i("hhh", databaseError.toString())
            }
        })


    }

    /**
     * Builds the full checkMobile request, including appvr, from the given device details.
     * personalcontact comes from the first stored DeviceModel row rather than from mobile, and
     * imei_no comes from the field, so that field must already be set. get(0) throws on an empty
     * DeviceModel table.
     */
    fun CheckmobileCall(
        brand: String,
        device_model: String,
        device_: String,
        macAddress: String,
        currentDateandTime: String,
        version: String
    ){
        val params: MutableMap<String, String> = HashMap()
        val deviceModels: DeviceModel? = realm!!.where(DeviceModel::class.java).findAll().get(0)
        params["personalcontact"] = deviceModels?.mobile.toString()
        params["imeino"] = imei_no!!
        params["bg_device_brand"] = brand
        params["bg_device_model"] = device_model
        params["android_ver"] = device_
        params["device_mac"] = macAddress
        params["date"] = currentDateandTime
        params["appvr"] = version
        params["fctoken"] = Ftoken.toString()
        checkMobile(params)
    }

    /**
     * Sends the device check and routes on the Status field of the JSON reply. Status 1 opens
     * Requeird_data with mobile and email, 3 re-registers the device through update_user, and 2, 4
     * and 5 fetch the user's data through Storedata with the same params. Any other value takes no
     * branch.
     */
    fun checkMobile(params: MutableMap<String, String>) {

        Log.e("called", "checkmobile")
        progress?.setMessage("Getting Data....")
        progress?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progress?.setIndeterminate(true)
        progress?.setProgress(0)
        progress?.show()
        apiInterface!!.checkMobile(params).enqueue(object : Callback<JsonElement> {
            // Handler on the main looper; the screen changes for statuses 1, 2, 4 and 5 and the
            // failure toast are posted through it.
            var handler: Handler = Handler(mainLooper)
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                val resp = response.body()
                // The reply must have a body, because a null body throws at this !!.
                val jsonObject = resp!!.asJsonObject
                // toString gives the JSON text of the primitive, so a numeric 1 becomes 1 while a
                // string value keeps its quotes. The comparisons below therefore match only when
                // Status comes as a JSON number.
                status = jsonObject.getAsJsonPrimitive("Status").toString()
                // Stores the status on the DeviceModel whose imei_no equals the field; that row
                // must exist, since the !! on it throws otherwise.
                realm!!.executeTransaction { realm ->
                    deviceModel = realm.where(DeviceModel::class.java).equalTo("imei_no", imei_no).findFirst()
                    deviceModel!!.status = status.toString()
                    realm.insertOrUpdate(deviceModel)
                    Log.i("Status_Login", deviceModel!!.status)
                    Log.i("Status_Login", deviceModels!!.size.toString())
                }
                Log.i("Status_Login", status!!)
                // Routing happens only while Util reports a network; without one the status is
                // still saved, but no branch runs.
                if(Util.isNetworkEnabled(this@OTPActivity)) {
                    // finish after startActivity removes the OTP screen from the back stack, so
                    // back from Requeird_data does not return here.
                    if (status == "1") {
                        Log.e("case", "1")
                        handler.post{
                            if (progress != null) progress!!.dismiss()
                                val intent = Intent(
                                    this@OTPActivity, Requeird_data::class.java
                                )
                                intent.putExtra("mobile", mobile)
                                intent.putExtra("email", email)
                                startActivity(intent)
                                finish()
                                Animatoo.animateSlideLeft(this@OTPActivity)}
                    } else if (status == "2") {
                        Log.e("case", "2")
                        handler.post {
                            if (progress != null)
                                progress!!.dismiss()
                            Storedata(params)
                        }
                    } else if (status == "3") {
                        Log.e("case", "3")
                        if (progress != null)
                            progress!!.dismiss()
                        update_user()
                    } else if (status == "4") {
                        Log.e("case", "2")
                        if (progress != null) progress!!.dismiss()
                        handler.post{Storedata(params)}
                    } else if (status == "5") {
                        if (progress != null) progress!!.dismiss()
                        Log.e("case", "2")
                        handler.post{Storedata(params)}
                    }
                }
            }

            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                handler.post{Toast.makeText(this@OTPActivity, t.message, Toast.LENGTH_LONG).show()}
            }
        })
    }

    /**
     * Re-registers the device: it sends the number as a Long with the device fields and the
     * trimmed OTP to updateDevice. On any response, even one without a body, it runs proceedLogin
     * to check the number again. java.lang.Long.valueOf throws NumberFormatException when mobile
     * is null or holds anything but an optional sign and digits, such as spaces.
     */
    private fun update_user() {
        var otp = pinview!!.text.toString()
        otp = otp.trim()
        apiInterface!!.updateDevice(java.lang.Long.valueOf(mobile), imei_no, brand, device_model, device_version, mac, otp)
            .enqueue(object : Callback<UpdateDevicePojo?> {
                override fun onResponse(
                    call: Call<UpdateDevicePojo?>,
                    response: Response<UpdateDevicePojo?>
                ) {
                    val resp = response.body()
                    proceedLogin()
                }

                // A failed update ends quietly: checkMobile already dismissed the dialog, and
                // nothing is retried.
                override fun onFailure(
                    call: Call<UpdateDevicePojo?>,
                    t: Throwable
                ) {
                }
            })
    }

    /**
     * Shows the dialog and posts the checkMobile params to eventShow, whose OtpCheck reply carries
     * all the lists for the user.
     */
    fun Storedata(params: MutableMap<String, String>) {
        progress?.setMessage("Getting Data....")
        progress?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progress?.setIndeterminate(true)
        progress?.setProgress(0)
        progress?.show()
        apiInterface!!.eventShow(params).enqueue(object : Callback<OtpCheck?> {
            override fun onResponse(
                call: Call<OtpCheck?>,
                response: Response<OtpCheck?>
            ) {
                // A missing body ends here with a toast, before anything is written to Realm.
                if (response.body() == null) {
                    if (progress != null)
                        progress!!.dismiss()
                    Toast.makeText(this@OTPActivity, "Unable to get data", Toast.LENGTH_LONG).show()
                    return
                }
                // The only write in this transaction is the app version. The old Version_app rows
                // are deleted and one new row holds the server's app version and current date,
                // even when isSuccess turns out false.
                val realm = Realm.getDefaultInstance()
                realm.beginTransaction()

                val otpCheck: OtpCheck? = response.body()
                val Success: Boolean = otpCheck!!.isSuccess
                val eventDetail: List<OtpCheck.EventDetail> = otpCheck.eventDetails
                var customerData: List<OtpCheck.CustomerData> = response.body()!!.customerData
                val customerEvent: List<OtpCheck.CustomerEvent> = response.body()!!.customerEvent
                val intrestedEvent: List<OtpCheck.Intrested_event> = response.body()!!.eventIntrested
                val speaker: List<OtpCheck.Speaker> = response.body()!!.speaker
                val speakermapp: List<OtpCheck.speakermapp> = response.body()!!.getspeakermapp()
                val speakerReview: List<OtpCheck.Speaker_review> = response.body()!!.getGetSpeaker_review()
                val audiovideo = response.body()!!.mclassRoomslist
                val licensesstatus = response.body()!!.licenseStatuses
                realm.delete(Version_app::class.java)
                val curentdate = response.body()!!.currentdate
                var appversioncode = response.body()!!.appversion
                val version = Version_app()
                version.setVersion(appversioncode)
                version.setDate_sync(curentdate)
                realm.copyToRealm(version)
                realm.commitTransaction()
                realm.close()
                // On success, SaveData stores the lists in its own transaction, then the dashboard
                // opens and this activity finishes. Otherwise the same "Unable to get data" toast
                // as for a missing body is shown.
                if (Success) {
                    SaveData(
                        eventDetail,
                        customerData,
                        customerEvent,
                        intrestedEvent,
                        speaker,
                        speakermapp,
                        speakerReview ,audiovideo,licensesstatus
                    )
                    val intent = Intent(
                        applicationContext, DashBoardActivity::class.java
                    )
                    startActivity(intent)
                    Animatoo.animateSlideLeft(this@OTPActivity)
                    finish()
                    if (progress != null)
                        progress!!.dismiss()
                } else {
                    if (progress != null)
                        progress!!.dismiss()
                    Toast.makeText(this@OTPActivity, "Unable to get data", Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<OtpCheck?>, t: Throwable) {
                if (progress != null)
                    progress!!.dismiss()
                Toast.makeText(this@OTPActivity, t.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun mClassRoom() {
        apiInterface!!.mclassroom("YOUR_AUTH_KEY","110838","01-01-2000 00:00:00").enqueue(object :
            Callback<MclassRoomPojo?> {
            override fun onResponse(
                call: Call<MclassRoomPojo?>,
                response: Response<MclassRoomPojo?>
            ) {
                // A missing body or audiovideo list returns without touching Realm.
                val audiovideo= response.body()?.audiovideo ?: return
                SaveMclassRoom(audiovideo)
            }

            override fun onFailure(call: Call<MclassRoomPojo?>, t: Throwable) {

            }


        })

    }

    /**
     * Replaces every MclassroomRealmmodel row with the given list in one transaction. Each
     * publishdate is also parsed with the pattern yyyy-MM-dd'T'HH:mm:ss in Locale.US into
     * Publish_Date. A string of another shape makes parse throw a ParseException, which is not
     * caught here.
     */
    fun SaveMclassRoom(audiovideo: List<MclassRoomPojo.AudioVideo>) {
        val realm= Realm.getDefaultInstance()
        realm.beginTransaction()
           realm.delete(MclassroomRealmmodel::class.java)
        for(i in 0 until  audiovideo.size){
            val mclassRealmmodel = MclassroomRealmmodel()
            mclassRealmmodel.setId(audiovideo.get(i).id)
            mclassRealmmodel.setHeading_name(audiovideo.get(i).headingName)
            mclassRealmmodel.setHeading_description(audiovideo.get(i).headingDescription)
            mclassRealmmodel.setContent_type(audiovideo.get(i).contentType)
            mclassRealmmodel.setContent_for(audiovideo.get(i).content_for)
            mclassRealmmodel.setContent_status(audiovideo.get(i).contentStatus)
            mclassRealmmodel.setDemo_version(audiovideo.get(i).demoVersion)
            mclassRealmmodel.setLicense_version(audiovideo.get(i).licenseVersion)
            mclassRealmmodel.setSaudiovideopath(audiovideo.get(i).saudiovideopath)
            mclassRealmmodel.setPublishdate(audiovideo.get(i).publishdate)
            mclassRealmmodel.setEnddate(audiovideo.get(i).enddate)
            mclassRealmmodel.setEdate(audiovideo.get(i).edate)
            // SaveData parses its class-room rows with dd-MMM-yyyy instead, so the dates in each
            // reply must follow the pattern of the method that stores them.
            val readableformat = "yyyy-MM-dd'T'HH:mm:ss"
            val date =audiovideo.get(i).publishdate
            val sdf = SimpleDateFormat(readableformat,Locale.US)
            val demo = sdf.parse(date)
            mclassRealmmodel.setPublish_Date(demo)




            realm.copyToRealm(mclassRealmmodel)


        }
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Writes the eventShow lists to Realm in one transaction. Customer events, interests, speaker
     * maps and class-room rows are cleared first and rebuilt from the reply. Events, customers and
     * licence statuses are written over what is already stored, and speakers are upserted inside
     * saveSpeakers.
     */
    fun SaveData(
        eventDetails: List<OtpCheck.EventDetail>,
        customerData: List<OtpCheck.CustomerData>,
        customerEvents: List<OtpCheck.CustomerEvent>,
        intrested_events: List<OtpCheck.Intrested_event>,
        speakers: List<OtpCheck.Speaker>,
        speakermapps: List<OtpCheck.speakermapp>,
        speaker_reviews: List<OtpCheck.Speaker_review>,
        audiovideo: List<OtpCheck.MclassRoom>,
        licensestatus: List<OtpCheck.LicenseStatus>
    ) {
        ArrayList<CustomerDataModel>()
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        realm.delete(CustomerEventModel::class.java)
        realm.delete(Intrested::class.java)
        realm.delete(Speakermapp::class.java)
        realm.delete(MclassroomRealmmodel::class.java)
        for (i in eventDetails.indices) {
            val eventModel = AllEventModel()
            eventModel.event_id = eventDetails[i].eventId
            eventModel.event_name = eventDetails[i].eventName
            // startDate is read as dd/MM/yyyy in the default locale; a string that fails to parse
            // stores a null start_date instead of aborting the sync.
            var parsed: Date? = null
            parsed = try {
                SimpleDateFormat("dd/MM/yyyy").parse(eventDetails[i].startDate)
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            eventModel.start_date = parsed
            eventModel.end_date = eventDetails[i].endDate
            eventModel.address_1 = eventDetails[i].address1
            eventModel.address_2 = eventDetails[i].address2
            eventModel.location_link = eventDetails[i].locationLink
            eventModel.schedule = eventDetails[i].sechudel
            eventModel.itinerary = eventDetails[i].itinerary
            eventModel.edate = eventDetails[i].edate
            eventModel.event_img = eventDetails[i].eventimg
            eventModel.pincode = eventDetails[i].pincode
            eventModel.state_id = eventDetails[i].stateId
            eventModel.city_id = eventDetails[i].cityId
            eventModel.action = eventDetails[i].action
            eventModel.image_path = eventDetails[i].image_path
            eventModel.grndflr = eventDetails[i].grndflr
            eventModel.balcony = eventDetails[i].balcony
            eventModel.grndflrdisc = eventDetails[i].grndflrdisc
            eventModel.balconydisc = eventDetails[i].balconydisc
            eventModel.event_type = eventDetails[i].event_type
            eventModel.promo_vediolink = eventDetails[i].promo_vediolink
            eventModel.isParent = eventDetails[i].isparent
            // An event already stored under this event_id is updated, otherwise it is inserted.
            // AllEventModel is not cleared, so events missing from this reply stay stored.
            if (realm.where(AllEventModel::class.java).equalTo("event_id", eventDetails[i].eventId)
                    .findFirst() == null
            ) realm.copyToRealm(eventModel) else realm.copyToRealmOrUpdate(eventModel)
        }
        for (i in customerData.indices) {
            val customerDataModel = CustomerDataModel()
            customerDataModel.customer_id = customerData[i].customerid
            customerDataModel.state_id = customerData[i].stateid
            customerDataModel.city_id = customerData[i].cityid
            customerDataModel.pincode = customerData[i].pincode
            customerDataModel.lic_branch_id = customerData[i].licbranchid
            customerDataModel.lic_division_entry_id = customerData[i].licdivisionentryid
            customerDataModel.personalcontact = customerData[i].personalcontact
            customerDataModel.homecontact = customerData[i].homecontact
            customerDataModel.emp_contact = customerData[i].empcontact
            customerDataModel.dealer_contact = customerData[i].deacontact
            customerDataModel.mdrttick = customerData[i].mdrttick
            customerDataModel.dealer_email = customerData[i].deamail
            customerDataModel.customer_name = customerData[i].customername
            customerDataModel.gender = customerData[i].gender
            customerDataModel.email_id = customerData[i].emailid
            customerDataModel.address = customerData[i].address
            customerDataModel.designation = customerData[i].designation
            customerDataModel.state_name = customerData[i].statename
            customerDataModel.city_name = customerData[i].cityname
            customerDataModel.birthdate = customerData[i].birthdate
            customerDataModel.marriagedate = customerData[i].marriagedate
            customerDataModel.category = customerData[i].category
            customerDataModel.profile_picture = customerData[i].profilepicture
            // The picture loads asynchronously, skipping the memory and disk caches, and saveImage
            // writes it when ready, after and apart from this transaction. Every customer with a
            // picture writes the same file, so the last one to finish loading is the one kept.
            if (customerData[i].profilepicture != null) {
                Glide.with(this@OTPActivity)
                    .asBitmap() // Try to load animated image as Bitmap too.
                    .load(customerData[i].profilepicture)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.app_icon)
                    .skipMemoryCache(true)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            saveImage(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
            customerDataModel.branch_name = customerData[i].branchname
            customerDataModel.branch_code = customerData[i].branchcode
            customerDataModel.division = customerData[i].division
            customerDataModel.password = customerData[i].password
            customerDataModel.employee_name = customerData[i].employeename
            customerDataModel.dealer_name = customerData[i].dealername
            customerDataModel.efrom = customerData[i].efrom
            customerDataModel.edate = customerData[i].edate
            customerDataModel.website = customerData[i].website
            customerDataModel.maxdate = customerData[i].maxdate
            customerDataModel.auth_key = customerData[i].auth_key.toString()
            customerDataModel.dealerid = customerData[i].dealerid.toInt()
            customerDataModel.employeeid = customerData[i].employeeid.toInt()
            // copyToRealmOrUpdate replaces any stored customer with the same primary key, so
            // repeated syncs refresh the row instead of adding one.
            realm.copyToRealmOrUpdate(
                customerDataModel
            )
        }
        // CustomerEventModel was emptied at the start of this transaction, so each event in the
        // reply is added with copyToRealm; ticketNo is stored as text.
        for (i in customerEvents.indices) {
            val customerEventModel = CustomerEventModel()
            customerEventModel.event_id = customerEvents[i].eventId
            customerEventModel.ticket_id = customerEvents[i].ticketNo.toString()
            customerEventModel.seat_no = customerEvents[i].seatNo
            customerEventModel.event_name = customerEvents[i].eventName
            customerEventModel.start_date = customerEvents[i].startDate
            customerEventModel.end_date = customerEvents[i].endDate
            customerEventModel.location_link = customerEvents[i].locationLink
            customerEventModel.edate = customerEvents[i].edate
            customerEventModel.proecess_flag = customerEvents[i].proecess_flag
            customerEventModel.dealermobilel = customerEvents[i].dealermobile
            customerEventModel.dealername = customerEvents[i].dealername
            customerEventModel.employeemobile = customerEvents[i].employeemobile
            customerEventModel.employeename = customerEvents[i].employeename
            customerEventModel.end_date1 = customerEvents[i].end_date1
            customerEventModel.start_date1 = customerEvents[i].start_date1
            realm.copyToRealm(customerEventModel)
        }
        // Runs inside this same transaction, so the interests, speakers, speaker maps and reviews
        // commit together with the rest.
        saveSpeakers(realm, intrested_events, speakers, speakermapps, speaker_reviews)
        for (i in audiovideo.indices) {
            val mclassRealmmodel = MclassroomRealmmodel()
            mclassRealmmodel.setId(audiovideo.get(i).id)
            mclassRealmmodel.setHeading_name(audiovideo.get(i).heading_name)
            mclassRealmmodel.setHeading_description(audiovideo.get(i).heading_description)
            mclassRealmmodel.setContent_type(audiovideo.get(i).content_type)
            mclassRealmmodel.setContent_for(audiovideo.get(i).content_for)
            mclassRealmmodel.setContent_status(audiovideo.get(i).content_status)
            mclassRealmmodel.setDemo_version(audiovideo.get(i).demo_version)
            mclassRealmmodel.setLicense_version(audiovideo.get(i).license_version)
            mclassRealmmodel.setSaudiovideopath(audiovideo.get(i).saudiovideopath)
            mclassRealmmodel.setPublishdate(audiovideo.get(i).publishdate)
            mclassRealmmodel.setEnddate(audiovideo.get(i).enddate)
            mclassRealmmodel.setEdate(audiovideo.get(i).edate)
            mclassRealmmodel.setAction(audiovideo.get(i).action)
            // publishdate is read as day, short English month and year; Locale.US makes MMM match
            // English month names whatever the device language. A mismatch throws a
            // ParseException, which SaveData does not catch.
            var readableformat = "dd-MMM-yyyy"
            val datestring = audiovideo.get(i).publishdate
            val sdf = SimpleDateFormat(readableformat, Locale.US)
            val demo = sdf.parse(datestring)
            mclassRealmmodel.setPublish_Date(demo)


            // MclassroomRealmmodel was deleted earlier in this transaction, so this lookup only
            // finds rows inserted earlier in this loop. The update branch runs only when the reply
            // repeats an id.
            if (realm.where(MclassroomRealmmodel::class.java).equalTo("id", audiovideo.get(i).id)
                    .findFirst() == null) {
                realm.copyToRealm(mclassRealmmodel)
            } else {
                realm.copyToRealmOrUpdate(mclassRealmmodel)
            }
        }


        // Licence statuses are not cleared. Each is updated by license_status_id when present and
        // inserted otherwise, and statuses absent from the reply stay stored.
        for (i in licensestatus.indices) {
            val licensetatus = MclassLicensetatus()
            licensetatus.setLicense_status_id(licensestatus.get(i).licensestatusid)
            licensetatus.setLicensekey_id(licensestatus.get(i).licensekeyid)
            licensetatus.setCust_id(licensestatus.get(i).custid)
            licensetatus.setDevice_id(licensestatus.get(i).deviceid)
            licensetatus.setProduce_code(licensestatus.get(i).producecode)
            licensetatus.setProduct_status(licensestatus.get(i).productstatus)
            licensetatus.setDownload_date(licensestatus.get(i).downloaddate)
            licensetatus.setStart_date(licensestatus.get(i).startdate)
            licensetatus.setEnd_date(licensestatus.get(i).enddate)
            licensetatus.setIsactive(licensestatus.get(i).isactive)

            if (realm.where(MclassLicensetatus::class.java).equalTo("license_status_id", licensestatus.get(i).licensestatusid).findFirst() == null) {
                realm.copyToRealm(licensetatus)
            } else{
                realm.copyToRealmOrUpdate(licensetatus)
            }
        }


        // Everything written above becomes visible to other Realm instances only at this commit.
        realm.commitTransaction()
        realm.close()
    }
    /**
     * Writes the bitmap as a quality-100 JPEG to profile/My_profile.jpg under the app's private
     * files directory, replacing any earlier picture, then passes the file to the media scanner.
     * It returns the file path even when writing failed, and null only when the directory could
     * not be created.
     */
    internal fun saveImage(myBitmap: Bitmap): String? {
        var absolutePath: String? = null
        val wallpaperDirectory = File(
            applicationContext.filesDir.absoluteFile.toString() + File.separator +
                    "profile"
        )
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs()
        }
        // Checked again because mkdirs can fail; in that case nothing is written and null is
        // returned.
        if (wallpaperDirectory.exists()) {
            val f = File(wallpaperDirectory, "My_profile.jpg")
            absolutePath = f.absolutePath
            try {
                val fo = FileOutputStream(f)
                val resized = Bitmap.createScaledBitmap(myBitmap, 300, 300, true)
                val roundbitmap = getRoundedRectBitmap(
                    resized,
                    100
                )
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo)
                fo.close()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            galleryAddPic(absolutePath)
        }
        return absolutePath
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the file's Uri so the media scanner can index
     * the saved picture.
     */
    private fun galleryAddPic(imagePath: String) {
        val mediaScanIntent =
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        this.sendBroadcast(mediaScanIntent)
    }
    /**
     * Makes a new transparent 400 by 400 canvas and draws a circle of radius 50 centred at (50,
     * 50). With SRC_IN it then draws the top-left 200 by 200 region of bitmap at the same place,
     * so only the pixels under the circle stay visible. A 300 by 300 input therefore yields its
     * pixels within 50 of (50, 50), with transparency elsewhere. An OutOfMemoryError or
     * NullPointerException returns whatever result holds, which is null if the allocation itself
     * failed.
     */
    fun getRoundedRectBitmap(bitmap: Bitmap?, pixels: Int): Bitmap? {
        var result: Bitmap? = null
        result = try {
            result = Bitmap.createBitmap(
                400,
                400,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(result!!)
            val color = -0xbdbdbe
            val paint = Paint()
            val rect = Rect(0, 0, 200, 200)
            paint.isAntiAlias = true
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = color
            canvas.drawCircle(50f, 50f, 50f, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, rect, rect, paint)
            }
            result
        } catch (e: NullPointerException) {
            return result
        } catch (e: OutOfMemoryError) {
            return result
        }
        return result
    }
    /**
     * Initialises Firebase, then asks FCM for the registration token. On success the token
     * replaces Ftoken, and on Android 8 and later proceedLogin then starts the device check with
     * it. A failed request is only logged, and on older versions nothing further runs.
     */
    fun FToken() {
        FirebaseApp.initializeApp(applicationContext)
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task: Task<String> ->
                if (!task.isSuccessful) {
                    Log.w(
                        "TAG",
                        "Fetching FCM registration token failed",
                        task.exception
                    )
                    return@addOnCompleteListener
                }

                // Get new FCM registration token
                Ftoken = task.result
                // Logs only whether a token came back, never the token itself.
                Log.d("Firebase Token", if (Ftoken.isNullOrEmpty()) "empty" else "received")
                val currentapiVersion = Build.VERSION.SDK_INT;
                if (currentapiVersion >= Build.VERSION_CODES.O) {
                    proceedLogin()
                }

            }
    }

    /**
     * Being in the companion, saveSpeakers needs no activity instance, only an open Realm in a
     * transaction.
     */
    companion object {
        /** Stores a sync's interests, speakers (with the customer's reviews) and speaker maps, in
         *  the caller's transaction: the OTP login's and those at start, at login and on refresh. */
        fun saveSpeakers(
            realm: Realm,
            intrested_events: List<OtpCheck.Intrested_event>,
            speakers: List<OtpCheck.Speaker>,
            speakermapps: List<OtpCheck.speakermapp>,
            speaker_reviews: List<OtpCheck.Speaker_review>
        ) {
            // Each interest is written with copyToRealmOrUpdate, so a row with an already stored
            // primary key replaces it instead of failing.
            for (i in intrested_events.indices) {
                val intrested = Intrested()
                val intr = intrested_events[i].intid
                intrested.int_id = intr.toInt()
                intrested.eventid = intrested_events[i].event_id.toInt()
                intrested.status = intrested_events[i].status_id.toInt()
                realm.copyToRealmOrUpdate(intrested)
            }
            for (i in speakers.indices) {
                val spek = Speaker()
                spek.speakerid = speakers[i].getspeakerid()
                spek.name = speakers[i].getName()
                spek.imagurl = speakers[i].getImagurl()
                spek.createdon = speakers[i].getCreatedon()
                realm.copyToRealmOrUpdate(spek)
            }
            for (i in speakermapps.indices) {
                val speakermapp1 = Speakermapp()
                speakermapp1.speakerid = speakermapps[i].getSpeakerid()
                speakermapp1.smapid = speakermapps[i].getSmapid()
                speakermapp1.eventid = speakermapps[i].getEventid()
                speakermapp1.createdon = speakermapps[i].getCreatedon()
                speakermapp1.attend_date = speakermapps[i].getAttend_date()
                speakermapp1.attend_time = speakermapps[i].getAttend_time()
                realm.copyToRealmOrUpdate(speakermapp1)
            }
            // Reviews are applied after the speakers loop, so reviews for speakers in this same
            // batch find their rows. A review whose speakerid has no stored Speaker is dropped
            // without error.
            for (i in speaker_reviews.indices) {
                val text = speaker_reviews[i].getText()
                val rate = speaker_reviews[i].getRate()
                val speaker_id = speaker_reviews[i].getSpeakerid()
                val update = realm.where(Speaker::class.java).equalTo(
                    "speakerid",
                    speaker_id
                ).findFirst()
                if (update != null) {
                    update.setReview_writen(text)
                    update.setRating(rate)
                }
            }
        }
    }
}

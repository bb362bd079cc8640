/*
 * Runs the login screen: the user types a 10-digit mobile number, the activity collects device
 * identifiers, and it posts them to a check-mobile endpoint whose Status value decides the next
 * step. Status 1 reveals the email field and requests an OTP with the email, 2 requests an OTP
 * directly, 3 asks for confirmation first, and 4 or 5 download the user's full data into Realm and
 * open the dashboard. storeDevice keeps exactly one DeviceModel row in Realm, keyed by imei_no,
 * and checkMobile later writes the returned status onto that row, so storeDevice must run before
 * the response arrives. Device fields such as imei_no, brand and mac are filled during login and
 * reused by email(). One shared ProgressDialog is reconfigured and shown by each network call.
 */
package mytraining.com.mytraining.ReDesign.LoginActivity

import android.Manifest
import android.app.AlertDialog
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
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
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
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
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
import mytraining.com.mytraining.ReDesign.MclassRoom.MclassRoomPojo
import mytraining.com.mytraining.ReDesign.OTP.OTPActivity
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
 * Most fields are nullable and are assigned in onCreate, initview or the login methods. The
 * methods read them with !!, so they rely on onCreate having run and, for the device fields, on
 * proceedLogin or storeDevice having run first.
 */
class LoginActivity : AppCompatActivity() {
    var edit_mobile: TextInputEditText? = null
    var btn: Button? = null
    var edit_email: TextInputEditText? = null
    var email_layout: TextInputLayout? = null

    var databasesubcat: DatabaseReference? = null

    /**
     * Opened in onCreate and used by the login flow for the DeviceModel table. Storedata, SaveData
     * and SaveMclassRoom open and close their own instances instead.
     */
    var realm: Realm? = null
    /**
     * The same dialog is reused by checkMobile, generateOtp and Storedata. Each of them resets the
     * message, style and progress before showing it, and every exit path dismisses it.
     */
    var progress: ProgressDialog? = null
    var customerData: CustomerMasterPojo? = null
    var eventmaster: EventMasterPojo? = null
    /**
     * Holds the Realm-managed DeviceModel last created by storeDevice or looked up by checkMobile.
     * It is usable only through the realm field it came from.
     */
    var deviceModel: DeviceModel? = null
    var mobile: String? = null
    var email: String? = null
    /**
     * The primary key of the stored DeviceModel. On API 29 and up it holds
     * Settings.Secure.ANDROID_ID rather than a telephony IMEI.
     */
    var imei_no: String? = null
    var brand: String? = null
    var device_model: String? = null
    var mac: String? = null
    var device_version: String? = null
    var date: String? = null
    var typeface: Typeface? = null
    var typeface1: Typeface? = null
    var typeface3: Typeface? = null
    /**
     * The Status text of the most recent checkMobile or generateOtp response. Each response
     * overwrites it.
     */
    var status: String? = null
    var apiInterface: ApiInterface? = null
    var name: String? = null
    var designation: String? = null
    var phone: String? = null
    var emailid: String? = null
    var division: String? = null
    var licensepojo: LicensePojo? = null
    var mclasroom: Mclass_RoomPojo? = null
    var txtview: TextView? = null
    var pincode: String? = null
    var lic_branch: String? = null
    /**
     * Set by storeDevice from findAll. checkMobile reads its size with !!, so storeDevice must
     * have run before that response is handled.
     */
    var deviceModels: RealmResults<DeviceModel>? = null
    var speakermapp: SpeakerMapPojo? = null
    var speaker: SpeakerPojo? = null
    var storageReference: StorageReference? = null
    var progressBar2: ProgressBar? = null
    /**
     * The FCM token sent as fctoken. It is read from preferences in onCreate, or set by FToken
     * after a successful fetch.
     */
    var Ftoken: String? = null
    var bookingmaster: BookingMasterPojo? = null;
    var devicepojo: DevicePojo? = null;
    var token: String? = null;

    /**
     * The request code passed to ActivityCompat.requestPermissions for READ_PHONE_STATE.
     */
    val PERMISSION_REQUEST_CODE = 200
    /**
     * These database handles are created when the activity object is constructed, before onCreate
     * runs.
     */
    val mDatabase = FirebaseDatabase.getInstance()
    var mDatabaseReference = mDatabase.reference
    /**
     * The order matters: views are bound first because the listeners and dialogs use them, then
     * the token, the progress dialog, the API client and Realm are prepared, and only then are the
     * input and click handlers attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login_kt)

        initview()

        // MyPREFERENCES is a property initialised during construction, so it already holds its
        // value here even though it is declared near the end of the class.
        val sharedPreferences = this.getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE)
        this.sharedPreferences=sharedPreferences;
        // The default is an empty string, so Ftoken is non-null after this line. That keeps
        // Ftoken!! in proceedLogin from throwing when no token was ever stored.
        var Ftoken = sharedPreferences.getString("token","")
        this.Ftoken= Ftoken;


        // This must be created before any request. The network methods skip every dialog call when
        // progress is null.
        progress = ProgressDialog(this)
        apiInterface = APIClient.getClient().create(ApiInterface::class.java)
        realm = Realm.getDefaultInstance()

        // Each callback can only make the login button visible, never hide it. onTextChanged also
        // closes the keyboard when the trimmed text reaches exactly 10 characters, so typing the
        // tenth digit dismisses it.
        edit_mobile!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                btn!!.visibility = View.VISIBLE
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // The trim predicate it <= ' ' strips spaces and control characters from both ends
                // before the length is measured.
                val str = edit_mobile!!.text.toString().trim { it <= ' ' }
                if (str.length == 10) {
                    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(edit_mobile!!.windowToken, 0)
                    btn!!.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(editable: Editable) {
                val str = edit_mobile!!.text.toString().trim { it <= ' ' }
                // This fires only for more than 10 characters, for example when 11 digits are
                // pasted in.
                if (str.length > 10) {
                    btn!!.visibility = View.VISIBLE
                }
            }
        })


        val currentDateandTime = SimpleDateFormat("dd-MM-yyyy  HH:mm:ss")
        date = "14-05-2020 01:50:55"


        // The checks run in order: permission, then length, then network. Only fewer than 10
        // characters is rejected, so "98765" shows the toast while an 11-digit entry passes.
        // Without the permission the click only asks for it, and the user has to tap again after
        // granting.
        btn!!.setOnClickListener(View.OnClickListener {
            if (checkPermissions()) {
                val contact = edit_mobile!!.text.toString().trim { it <= ' ' }
                if (contact.length < 10) {
                    Toast.makeText(applicationContext, "Please enter 10 digit mobile number", Toast.LENGTH_LONG).show()
                    return@OnClickListener
                }

                if (Util.isNetworkEnabled(this@LoginActivity)) {
                    // The number field is locked while the requests run. checkMobile re-enables it
                    // for an HTTP error or for a status outside 1 to 5.
                    edit_mobile!!.isEnabled = false
                    proceedLogin()
                } else {
                    Util.showAlert(this@LoginActivity)
                }
            } else {
                requestPermission()
            }
        })
    }


    /**
     * Gathers the device identity and the typed number into the request map. It then calls
     * storeDevice before checkMobile, so that the DeviceModel row keyed by imei_no already exists
     * when checkMobile's response updates it.
     */
    fun proceedLogin() {
        val tm = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The result is discarded. The actual guard is checkPermissions in the click listener.
        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
        // From API 29 the ANDROID_ID is used as the identifier. Below that, TelephonyManager.imei
        // is read, which needs the READ_PHONE_STATE permission checked before login.
        if (Build.VERSION.SDK_INT >= 29) {
            imei_no = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        } else {
            imei_no = tm.imei
        }

        Log.e("bg_device_Brand", Build.MANUFACTURER);
        Log.e("bg_device_model", Build.MODEL);
        Log.e("android_ver", Build.VERSION.RELEASE);
        val wifiMan = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        mobile = edit_mobile!!.text.toString().trim { it <= ' ' }
        email = edit_email!!.text.toString().trim { it <= ' ' }
        brand = Build.MANUFACTURER
        device_model = Build.MODEL
        // storeDevice reassigns the mac field from WifiManager, but the map built below has
        // already copied the value set here.
        mac = "03:00:00:00:00:00"
        device_version = Build.VERSION.RELEASE
        val manager: PackageManager = getApplication().getPackageManager()
        var info: PackageInfo? = null
        try {
            info = manager.getPackageInfo(getApplication().getPackageName(), 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // The !! throws if getPackageInfo failed and info stayed null. The version is not put into
        // this map; only CheckmobileCall sends it, as appvr.
        val version = info?.versionName!!
        val checkMap = HashMap<String, String>()
        checkMap["personalcontact"] = edit_mobile!!.text.toString().trim { it <= ' ' }
        checkMap["imeino"] = imei_no!!
        checkMap["bg_device_brand"] = brand!!
        checkMap["bg_device_model"] = device_model!!
        checkMap["android_ver"] = device_version!!
        checkMap["device_mac"] = mac!!
        checkMap["date"] = "20-04-2020 01:50:55"
        // This relies on onCreate's empty-string default, or on FToken, having set Ftoken.
        checkMap["fctoken"] = Ftoken!!;
        // If this call were removed, the findFirst lookup in checkMobile's response would return
        // null and deviceModel!! would throw.
        storeDevice()
        checkMobile(checkMap)
    }


    /**
     * An alternative way to build the check-mobile request. It takes the mobile number from the
     * stored DeviceModel instead of the input field, and it adds the app version under appvr.
     */
    fun CheckmobileCall(brand: String, device_model: String, device_: String, macAddress: String, currentDateandTime: String, version: String) {
        val checkMap = HashMap<String, String>()
        // Indexing with [0] needs at least one DeviceModel row; on an empty table it throws.
        // storeDevice leaves exactly one row.
        checkMap["personalcontact"] = realm!!.where(DeviceModel::class.java).findAll()[0]?.mobile.toString()
        checkMap["imeino"] = imei_no!!
        checkMap["bg_device_brand"] = brand
        checkMap["bg_device_model"] = device_model
        checkMap["android_ver"] = device_
        checkMap["device_mac"] = macAddress
        checkMap["date"] = currentDateandTime
        checkMap["appvr"] = version
        checkMap["fctoken"] = Ftoken.toString()
        checkMobile(checkMap)
    }

    /**
     * Shows the spinner and then enqueues the request asynchronously. The response branches on
     * Status, and each next step is posted to the main looper through the handler created with the
     * callback.
     */
    fun checkMobile(map: Map<String, String>) {
        Log.e("called", "checkmobile")
        if (progress != null) {
            progress!!.setMessage("Getting Data....")
        }
        if (progress != null) {
            progress!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
        if (progress != null) {
            progress!!.isIndeterminate = true
        }
        if (progress != null) {
            progress!!.progress = 0
        }
        if (progress != null) {
            progress!!.show()
        }
        apiInterface!!.checkMobile(map).enqueue(object : Callback<JsonElement?> {
            var handler = Handler(mainLooper)
            override fun onResponse(call: Call<JsonElement?>, response: Response<JsonElement?>) {
                val jsonObject1 = response.body()

                if (response.isSuccessful) {
                    val OBJECT = jsonObject1!!.asJsonObject
                    if (progress != null) {
                        progress!!.dismiss()
                    }
                    // toString yields the JSON text of the primitive. A numeric Status of 2
                    // becomes "2" and matches the second branch, while a quoted string value keeps
                    // its quotes and reaches the final else.
                    status = OBJECT.getAsJsonPrimitive("Status").toString()
                    // Records the server status on the DeviceModel whose primary key is the
                    // current imei_no. insertOrUpdate writes it back within the same transaction.
                    realm!!.executeTransaction { realm ->
                        deviceModel = realm.where(DeviceModel::class.java).equalTo("imei_no", imei_no).findFirst()
                        deviceModel!!.status = status
                        realm.insertOrUpdate(deviceModel)
                        Log.i("Status_Login", deviceModel!!.status)
                        Log.i("Status_Login", deviceModels!!.size.toString())
                    }
                    Log.i("Status_Login", status!!)
                    // When the device is offline at this point, no branch runs. The dialog is
                    // already dismissed and the number field stays disabled.
                    if (Util.isNetworkEnabled(this@LoginActivity)) {
                        // Status 1 leads to email(), which either requests an OTP that includes
                        // the email or asks the user to fill in the field.
                        if (status == "1") {
                            Log.e("case", 1.toString())
                            handler.post(Runnable {
                                if (progress != null) {
                                    progress!!.dismiss()
                                }
                                email() //go to email
                            })
                        } else if (status == "2") {
                            Log.e("case", 2.toString())
                            handler.post(Runnable {
                                if (progress != null) {
                                    progress!!.dismiss()
                                }
                                generateOtp(map) //send otp
                            })
                        } else if (status == "3") {
                            if (progress != null) {
                                progress!!.dismiss()
                            }
                            Log.e("case", 3.toString())
                            val view = LayoutInflater.from(this@LoginActivity).inflate(R.layout.alertdialogbox, null, false)

                            //Initialization cast of view
                            val btnyes = view.findViewById<Button>(R.id.btnyes)
                            val btnno = view.findViewById<Button>(R.id.btnno)
                            val aldtv = view.findViewById<TextView>(R.id.aldtv)
                            val tvmessage = view.findViewById<TextView>(R.id.tvmessage)

                            //Applying Font style
                            aldtv.typeface = typeface
                            tvmessage.typeface = typeface3
                            btnyes.typeface = typeface
                            btnno.typeface = typeface


                            //Builder Creation
                            val builder = AlertDialog.Builder(this@LoginActivity).create()
                            builder.setView(view)
                            builder.show()


                            //btnyes click
                            val btnyes1 = view.findViewById<View>(R.id.btnyes)
                            btnyes1.setOnClickListener { generateOtp(map) }

                            //btnno click
                            val btnno1 = builder.findViewById<View>(R.id.btnno)
                            btnno1.setOnClickListener { builder.dismiss() }
                        } else if (status == "4") {
                            if (progress != null) {
                                progress!!.dismiss()
                            }
                            Log.e("case", 2.toString())
                            handler.post { Storedata(map) }
                        } else if (status == "5") {
                            if (progress != null) {
                                progress!!.dismiss()
                            }
                            Log.e("case", 2.toString())
                            handler.post { Storedata(map) }
                        } else {
                            // Any other status unlocks the number field so a different number can
                            // be entered.
                            edit_mobile!!.isEnabled = true
                        }
                    }
                } else {
                    if (progress != null) {
                        progress!!.dismiss()
                    }
                    edit_mobile!!.isEnabled = true
                }
            }

            // A transport failure only dismisses the dialog. The number field remains disabled.
            override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                handler.post(Runnable {
                    if (progress != null) {
                        progress!!.dismiss()
                    }
                })

            }
        })
    }

    /**
     * Sends the map to the OTP endpoint. Only Status 1 continues: it opens OTPActivity with the
     * mobile and email fields and finishes this activity, while every other outcome shows "Unable
     * to send OTP".
     */
    private fun generateOtp(otpMap: Map<String, String>) {
        val call = apiInterface!!.generateOtp(otpMap)
        if (progress != null) {
            progress!!.setMessage("Getting Data....")
        }
        if (progress != null) {
            progress!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
        if (progress != null) {
            progress!!.isIndeterminate = true
        }
        if (progress != null) {
            progress!!.progress = 0
        }
        if (progress != null) {
            progress!!.show()
        }
        call.enqueue(object : Callback<JsonElement?> {
            var handler: Handler = Handler(mainLooper)

            override fun onResponse(call: Call<JsonElement?>, response: Response<JsonElement?>) {
                val jsonObject1 = response.body()
                if (response.isSuccessful) {
                    val OBJECT = jsonObject1!!.asJsonObject
                    status = OBJECT.getAsJsonPrimitive("Status").toString()
                    Log.i("Data", "data")
                    if (status == "1") {
                        Log.e("case", 1.toString())
                        if (progress != null) {
                            progress!!.dismiss()
                        }
                        handler.post(Runnable {
                            val i = Intent(this@LoginActivity, OTPActivity::class.java)
                            // The extras come from the mobile and email fields, which storeDevice
                            // set from the inputs, and not from the map.
                            i.putExtra("mobile", mobile)
                            i.putExtra("email", email)
                            startActivity(i)
                            finish()
                            Animatoo.animateSlideLeft(this@LoginActivity)
                            Toast.makeText(this@LoginActivity, "Otp Send", Toast.LENGTH_LONG).show()
                        })
                    } else {
                        if (progress != null) {
                            progress!!.dismiss()
                        }
                        Toast.makeText(this@LoginActivity, "Unable to send OTP", Toast.LENGTH_LONG).show()
                    }
                } else {
                    if (progress != null) {
                        progress!!.dismiss()
                    }
                    Toast.makeText(this@LoginActivity, "Unable to send OTP", Toast.LENGTH_LONG).show()
                }
            }

            // On failure the dialog is dismissed and no message is shown.
            override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                if (progress != null) {
                    progress!!.dismiss()
                }
                handler.post(Runnable {
                })
            }
        })
    }

    //method to save device details
    fun storeDevice() {
        // Recomputes the device identifiers the same way proceedLogin does, but takes the MAC from
        // the current Wi-Fi connection. It then replaces every DeviceModel row with a single new
        // row keyed by imei_no, with status "1".
        val tm = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
        if (Build.VERSION.SDK_INT >= 29) {
            imei_no = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        } else if (Build.VERSION.SDK_INT >= 26) {
            imei_no = tm.imei
        } else {
            imei_no = tm.imei
        }
        val wifiMan = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInf = wifiMan.connectionInfo
        // The default MAC is kept when there is no connection info, or when reading macAddress
        // throws, because the empty catch swallows the exception.
        var mac = "02:00:00:00:00:00"
        try {
            if (wifiInf != null) {
                mac = wifiInf.macAddress
            }
            Log.e("device_mac", mac)
        } catch (e: Exception) {
        }
        mobile = edit_mobile!!.text.toString().trim { it <= ' ' }
        email = edit_email!!.text.toString().trim { it <= ' ' }
        brand = Build.MANUFACTURER
        device_model = Build.MODEL
        this.mac = mac
        device_version = Build.VERSION.RELEASE
        // The delete runs in its own transaction before createObject. Creating an object with a
        // primary key that already exists throws in Realm, so clearing the table first lets
        // repeated logins on the same device succeed.
        realm!!.executeTransaction { realm ->
            deviceModels = realm.where(DeviceModel::class.java).findAll()
            deviceModels?.deleteAllFromRealm()
        }
        realm!!.executeTransaction { realm ->
            deviceModel = realm.createObject(DeviceModel::class.java, imei_no)
            if (deviceModel != null) {
                deviceModel!!.mobile = mobile
                deviceModel!!.email_id = email
                deviceModel!!.status = "1"
                deviceModel!!.bg_device_brand = brand
                deviceModel!!.device_mac = this.mac
                deviceModel!!.android_ver = device_version
                deviceModel!!.bg_device_model = device_model
            }
            Log.i(
                    "count_totla",
                    deviceModels!!.size.toString()
            )
            Log.i(
                    "count_totla",
                    deviceModels!!.size.toString()
            )
        }
    }

    fun checkPermissions(): Boolean {
        // Only READ_PHONE_STATE is checked. Both the click handler and requestPermission depend on
        // this single result.
        return ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermission() {
        // The else-if branch is reached only when the permission is already granted, and it just
        // logs.
        if (!checkPermissions()) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.READ_PHONE_STATE),
                    PERMISSION_REQUEST_CODE)
        } else if (checkPermissions()) {
            Log.e("all", "permissions granted")
        }
    }

    private fun initview() {
        // The casts throw if the layout lacks any of these IDs. The fonts loaded below are reused
        // later by the status 3 dialog.
        edit_mobile = findViewById<View>(R.id.mobile_number) as TextInputEditText
        edit_email = findViewById<View>(R.id.email_address) as TextInputEditText
        btn = findViewById<View>(R.id.login_button) as Button
        email_layout = findViewById<View>(R.id.text_input_layout_email) as TextInputLayout

        typeface = Typeface.createFromAsset(getAssets(), "Andes-Rounded.otf")
        typeface1 = Typeface.createFromAsset(getAssets(), "Andes-Rounded.otf")
        typeface3 = Typeface.createFromAsset(getAssets(), "Andes-Rounded-Light.otf")
        edit_mobile!!.typeface = typeface1
        edit_email!!.typeface = typeface1
        btn!!.typeface = typeface1
        btn!!.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    // fetches the user's data for status 4 and 5 and stores it locally
    fun Storedata(map: Map<String, String>) {
        // Shows the spinner, then posts the map to eventShow. A good response stores the app
        // version and sync date, then, if the body reports success, saves all the user's lists
        // through SaveData and opens the dashboard.
        if (progress != null) {
            progress!!.setMessage("Getting Data....")
        }
        if (progress != null) {
            progress!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
        if (progress != null) {
            progress!!.isIndeterminate = true
        }
        if (progress != null) {
            progress!!.progress = 0
        }
        if (progress != null) {
            progress!!.show()
        }
        apiInterface!!.eventShow(map).enqueue(object : Callback<OtpCheck?> {
            override fun onResponse(call: Call<OtpCheck?>, response: Response<OtpCheck?>) {
                val otpCheck = response.body()
                // An HTTP error or an empty body only dismisses the dialog and returns, with the
                // number field still disabled.
                if (!response.isSuccessful || otpCheck == null) {
                    if (progress != null) {
                        progress!!.dismiss()
                    }
                    return
                }
                // A separate Realm instance is opened and closed within the callback, independent
                // of the activity's realm field.
                val realm = Realm.getDefaultInstance()
                realm.beginTransaction()
                val success = otpCheck.isSuccess()
                val eventDetails = otpCheck.eventDetails
                val customerData = otpCheck.customerData
                val customerEvent = otpCheck.customerEvent
                val eventIntrested = otpCheck.eventIntrested
                val speaker = otpCheck.speaker
                val speakermapp = otpCheck.getspeakermapp()
                val speaker_review = otpCheck.getGetSpeaker_review()
                val audiovideo = otpCheck.mclassRoomslist
                val licensestatus = otpCheck.licenseStatuses
                // The Version_app table is cleared first, so it holds one row with the latest
                // version and sync date. This is written even when the success flag is false.
                realm.delete(Version_app::class.java)
                val Version = Version_app()
                Version.version = otpCheck.getAppversion()
                Version.date_sync = otpCheck.getCurrentdate()
                realm.copyToRealm(Version)
                realm.commitTransaction()
                realm.close()
                // SaveData runs to completion on the callback thread before the dashboard intent
                // starts, so the dashboard finds the data already committed.
                if (success) {
                    SaveData(eventDetails, customerData, customerEvent, eventIntrested, speaker, speakermapp, speaker_review, audiovideo, licensestatus)
                    val mainIntent = Intent(applicationContext, DashBoardActivity::class.java)
                    startActivity(mainIntent)
                    Animatoo.animateSlideLeft(this@LoginActivity)
                    finish()
                    if (progress != null) {
                        progress!!.dismiss()
                    }
                } else {
                    if (progress != null) {
                        progress!!.dismiss()
                    }
                }
            }

            override fun onFailure(call: Call<OtpCheck?>, t: Throwable) {
                if (progress != null) {
                    progress!!.dismiss()
                }
            }
        })
    }

    /**
     * Requests the classroom list with fixed literal arguments, replaces the stored classroom rows
     * through SaveMclassRoom, and then opens the dashboard.
     */
    private fun mClassRoom() {
        apiInterface!!.mclassroom("<AUTH_KEY>",
                "110838",
                "01-01-2000 00:00:00").enqueue(object : Callback<MclassRoomPojo> {
            override fun onResponse(call: Call<MclassRoomPojo>, response: Response<MclassRoomPojo>) {
                val mclassRoom = response.body()
                val audiovideo = mclassRoom!!.audiovideo
                SaveMclassRoom(audiovideo)
                val mainIntent = Intent(applicationContext, DashBoardActivity::class.java)
                startActivity(mainIntent)
                Animatoo.animateSlideLeft(this@LoginActivity)
                finish()
            }

            // Failures are ignored; nothing is shown or dismissed.
            override fun onFailure(call: Call<MclassRoomPojo>, t: Throwable) {}
        })
    }

    /**
     * Clears the MclassroomRealmmodel table and then inserts one row per item, all in one
     * transaction.
     */
    fun SaveMclassRoom(audiovideo: List<MclassRoomPojo.AudioVideo>) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        realm.delete(MclassroomRealmmodel::class.java)
        for (i in audiovideo.indices) {
            val mclassRoomPojo = MclassroomRealmmodel()
            mclassRoomPojo.id=audiovideo[i].id
            mclassRoomPojo.setHeading_name(audiovideo[i].headingName)
            mclassRoomPojo.setHeading_description(audiovideo[i].headingDescription)
            mclassRoomPojo.setContent_type(audiovideo[i].contentType)
            mclassRoomPojo.setContent_for(audiovideo[i].content_for)
            mclassRoomPojo.setContent_status(audiovideo[i].contentStatus)
            mclassRoomPojo.setDemo_version(audiovideo[i].demoVersion)
            mclassRoomPojo.setLicense_version(audiovideo[i].licenseVersion)
            mclassRoomPojo.setSaudiovideopath(audiovideo[i].saudiovideopath)
            mclassRoomPojo.setPublishdate(audiovideo[i].publishdate)
            mclassRoomPojo.setEnddate(audiovideo[i].enddate)
            mclassRoomPojo.setEdate(audiovideo[i].edate)
            val str = audiovideo[i].publishdate
            // Publish dates must match yyyy-MM-dd'T'HH:mm:ss. parse throws ParseException for any
            // other text, and nothing here catches it, so the exception leaves the method before
            // commitTransaction.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            mclassRoomPojo.setPublish_Date(inputFormat.parse(str))
            realm.copyToRealm(mclassRoomPojo)
        }
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Writes every downloaded list in one Realm transaction, committed at the end, so they are
     * stored together. Events, customer events, interested events and speaker maps are cleared
     * first. Customer data, classroom rows and license statuses are upserted on top of what is
     * already stored.
     */
    fun SaveData(eventDetails: List<OtpCheck.EventDetail>, customerData: List<OtpCheck.CustomerData>, customerEvents: List<OtpCheck.CustomerEvent>, intrested_events: List<OtpCheck.Intrested_event>, speakers: List<OtpCheck.Speaker>, speakermapps: List<OtpCheck.speakermapp>, speaker_reviews: List<OtpCheck.Speaker_review>, audiovideo: List<OtpCheck.MclassRoom>, licensestatus: List<OtpCheck.LicenseStatus>) {
        val Speaker_reviews1 = ArrayList<String>()
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        realm.delete(AllEventModel::class.java)
        realm.delete(CustomerEventModel::class.java)
        realm.delete(Intrested::class.java)
        realm.delete(Speakermapp::class.java)
        for (i in eventDetails.indices) {
            val allEventModel = AllEventModel()
            allEventModel.setEvent_id(eventDetails[i].eventId)
            allEventModel.setEvent_name(eventDetails[i].eventName)
            val str = eventDetails[i].startDate
            // The start date is expected as two-digit day, two-digit month and four-digit year
            // separated by slashes. When parsing fails, the stack trace is printed and a null
            // start date is stored.
            val inputFormat = SimpleDateFormat("dd/MM/yyyy")
            var date: Date? = null
            try {
                date = inputFormat.parse(str)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            allEventModel.setStart_date(date)
            allEventModel.setEnd_date(eventDetails[i].endDate)
            allEventModel.setAddress_1(eventDetails[i].address1)
            allEventModel.setAddress_2(eventDetails[i].address2)
            allEventModel.setLocation_link(eventDetails[i].locationLink)
            allEventModel.setSchedule(eventDetails[i].sechudel)
            allEventModel.setItinerary(eventDetails[i].itinerary)
            allEventModel.setEdate(eventDetails[i].edate)
            allEventModel.setEvent_img(eventDetails[i].eventimg)
            allEventModel.setPincode(eventDetails[i].pincode)
            allEventModel.setState_id(eventDetails[i].stateId)
            allEventModel.setCity_id(eventDetails[i].cityId)
            allEventModel.setAction(eventDetails[i].action)
            allEventModel.setImage_path(eventDetails[i].image_path)
            allEventModel.setGrndflr(eventDetails[i].grndflr)
            allEventModel.setBalcony(eventDetails[i].balcony)
            allEventModel.setGrndflrdisc(eventDetails[i].grndflrdisc)
            allEventModel.setBalconydisc(eventDetails[i].balconydisc)
            allEventModel.setEvent_type(eventDetails[i].event_type)
            allEventModel.setPromo_vediolink(eventDetails[i].promo_vediolink)
            allEventModel.setIsParent(eventDetails[i].isparent)
            // The table was cleared above, so this lookup finds a row only when the same event id
            // appears earlier in this list. For example, with two entries for id 7, the first is
            // inserted and the second replaces it.
            val oldEvent = realm.where(AllEventModel::class.java).equalTo("event_id", eventDetails[i].eventId.toInt()).findFirst()
            if (oldEvent == null) {
                realm.copyToRealm(allEventModel)
            } else {
                realm.copyToRealmOrUpdate(allEventModel)
            }
        }

        // save customer's data;
        for (i in customerData.indices) {
            val model = CustomerDataModel()
            model.setCustomer_id(customerData[i].customerid)
            model.setState_id(customerData[i].stateid)
            model.setCity_id(customerData[i].cityid)
            model.setPincode(customerData[i].pincode)
            model.setLic_branch_id(customerData[i].licbranchid)
            model.setLic_division_entry_id(customerData[i].licdivisionentryid)
            model.setPersonalcontact(customerData[i].personalcontact)
            model.setHomecontact(customerData[i].homecontact)
            model.setEmp_contact(customerData[i].empcontact)
            model.setDealer_contact(customerData[i].deacontact)
            model.setMdrttick(customerData[i].mdrttick)
            model.setDealer_email(customerData[i].deamail)
            model.setCustomer_name(customerData[i].customername)
            model.setGender(customerData[i].gender)
            model.setEmail_id(customerData[i].emailid)
            model.setAddress(customerData[i].address)
            model.setDesignation(customerData[i].designation)
            model.setState_name(customerData[i].statename)
            model.setCity_name(customerData[i].cityname)
            model.setBirthdate(customerData[i].birthdate)
            model.setMarriagedate(customerData[i].marriagedate)
            model.setCategory(customerData[i].category)
            model.setProfile_picture(customerData[i].profilepicture)
            // Glide fetches the picture asynchronously with both caches off, so each login
            // downloads it again. saveImage runs whenever the bitmap arrives, which can be after
            // this transaction commits.
            if (customerData[i].profilepicture != null) {
                Glide.with(applicationContext)
                        .asBitmap()
                        .load(customerData[i].profilepicture)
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


            model.setBranch_name(customerData[i].branchname)
            model.setBranch_code(customerData[i].branchcode)
            model.setDivision(customerData[i].division)
            model.setPassword(customerData[i].password)
            model.setEmployee_name(customerData[i].employeename)
            model.setDealer_name(customerData[i].dealername)
            model.setEfrom(customerData[i].efrom)
            model.setEdate(customerData[i].edate)
            model.setWebsite(customerData[i].website)
            model.setMaxdate(customerData[i].maxdate)
            model.setAuth_key(customerData[i].auth_key.toString())

            model.setDealerid(customerData[i].dealerid.toInt())
            model.setEmployeeid(customerData[i].employeeid.toInt())
            val realm1 = realm.copyToRealmOrUpdate(model)
        }
        // Customer events are inserted with plain copyToRealm, which works because the table was
        // emptied at the start of this transaction.
        for (i in customerEvents.indices) {
            val realmModel = CustomerEventModel()
            realmModel.setEvent_id(customerEvents[i].eventId.toInt())
            realmModel.setTicket_id(customerEvents[i].ticketNo.toString())
            realmModel.setSeat_no(customerEvents[i].seatNo)
            realmModel.setEvent_name(customerEvents[i].eventName)
            realmModel.setStart_date(customerEvents[i].startDate)
            realmModel.setEnd_date(customerEvents[i].endDate)
            realmModel.setLocation_link(customerEvents[i].locationLink)
            realmModel.setEdate(customerEvents[i].edate)
            realmModel.setProecess_flag(customerEvents[i].proecess_flag)
            realmModel.setDealermobilel(customerEvents[i].dealermobile)
            realmModel.setDealername(customerEvents[i].dealername)
            realmModel.setEmployeemobile(customerEvents[i].employeemobile)
            realmModel.setEmployeename(customerEvents[i].employeename)
            realmModel.setEnd_date1(customerEvents[i].end_date1)
            realmModel.setStart_date1(customerEvents[i].start_date1)
            realm.copyToRealm(realmModel)
        }
        // Interested events, speakers, speaker maps and reviews are written by
        // OTPActivity.saveSpeakers, using this Realm instance while the transaction is still open.
        OTPActivity.saveSpeakers(realm, intrested_events, speakers, speakermapps, speaker_reviews)

// -----------   Audio Video Save Data For User  -----------
        for (i in audiovideo.indices) {
            val realmModel = MclassroomRealmmodel()
            realmModel.id=audiovideo[i].id
            realmModel.setHeading_name(audiovideo[i].heading_name)
            realmModel.setHeading_description(audiovideo[i].heading_description)
            realmModel.setContent_type(audiovideo[i].content_type)
            realmModel.setContent_for(audiovideo[i].content_for)
            realmModel.setContent_status(audiovideo[i].content_status)
            realmModel.setDemo_version(audiovideo[i].demo_version)
            realmModel.setLicense_version(audiovideo[i].license_version)
            realmModel.setSaudiovideopath(audiovideo[i].saudiovideopath)
            realmModel.setPublishdate(audiovideo[i].publishdate)
            realmModel.setEnddate(audiovideo[i].enddate)
            realmModel.setEdate(audiovideo[i].edate)
            realmModel.setAction(audiovideo[i].action)
            val str = audiovideo[i].publishdate
            // dd-MMM-yyyy with Locale.US expects English month abbreviations such as Jan. A
            // ParseException is not caught and propagates out of SaveData.
            val inputFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
            realmModel.setPublish_Date(inputFormat.parse(str))
            val video = realm.where(MclassroomRealmmodel::class.java).equalTo("id", audiovideo[i].id).findFirst()
            if (video == null) {
                realm.copyToRealm(realmModel)
            } else {
                realm.copyToRealmOrUpdate(realmModel)
            }
        }
        // -----------   LicenseStatus Save Data For User  -----------
        for (i in licensestatus.indices) {
            val licensetatus = MclassLicensetatus()
            licensetatus.setLicense_status_id(licensestatus[i].licensestatusid)
            licensetatus.setLicensekey_id(licensestatus[i].licensekeyid)
            licensetatus.setCust_id(licensestatus[i].custid)
            licensetatus.setDevice_id(licensestatus[i].deviceid)
            licensetatus.setProduce_code(licensestatus[i].producecode)
            licensetatus.setProduct_status(licensestatus[i].productstatus)
            licensetatus.setDownload_date(licensestatus[i].downloaddate)
            licensetatus.setStart_date(licensestatus[i].startdate)
            licensetatus.setEnd_date(licensestatus[i].enddate)
            licensetatus.setIsactive(licensestatus[i].isactive)
            val video = realm.where(MclassLicensetatus::class.java).equalTo("license_status_id", licensestatus[i].licensestatusid).findFirst()
            if (video == null) {
                realm.copyToRealm(licensetatus)
            } else {
                realm.copyToRealmOrUpdate(licensetatus)
            }
        }
        realm.commitTransaction()
        realm.close()
    }

    // saves the profile picture in internal storage and returns its path
    private fun saveImage(image: Bitmap): String? {
        var savedImagePath: String? = null
        val imageFileName = "My_profile.jpg"
        val storageDir = File(applicationContext.filesDir.absoluteFile.toString() + File.separator + "profile")
        var success = true
        if (!storageDir.exists()) {
            // When the directory cannot be created, nothing is written and null is returned.
            success = storageDir.mkdirs()
        }
        if (success) {
            val imageFile = File(storageDir, imageFileName)
            savedImagePath = imageFile.absolutePath
            try {
                val fOut: OutputStream = FileOutputStream(imageFile)
                getRoundedRectBitmap(Bitmap.createScaledBitmap(image, 300, 300, true), 100)
                // The bitmap passed in is compressed to the file at JPEG quality 100.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The path is returned and broadcast even when writing the file threw, because the
            // exception is only printed.
            galleryAddPic(savedImagePath)
        }
        return savedImagePath
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri so the media scanner indexes the
     * file.
     */
    private fun galleryAddPic(imagePath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
    }

    /**
     * Builds a 400x400 transparent canvas and draws a filled circle of radius 50 centred at
     * (50,50). With SRC_IN, the bitmap is drawn only where that circle is. For example, source
     * pixel (50,50) lands at (50,50), while (150,150) lies outside the circle and stays
     * transparent.
     */
    fun getRoundedRectBitmap(bitmap: Bitmap?, pixels: Int): Bitmap? {
        var result: Bitmap? = null
        try {
            result = Bitmap.createBitmap(400,
                    400, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val color = -0xbdbdbe
            val paint = Paint()
            // The same 200x200 rectangle serves as source and destination, so the bitmap's
            // top-left region is copied without scaling.
            val rect = Rect(0, 0, 200, 200)
            paint.isAntiAlias = true
            canvas.drawARGB(0, 0, 0, 0)
            paint.color = color
            canvas.drawCircle(50f, 50f, 50f, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // Draw the bitmap masked by the circle
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, rect, rect, paint)
            }
        } catch (e: NullPointerException) {
        } catch (e: OutOfMemoryError) {
        }
        // The result is null if createBitmap threw OutOfMemoryError before result was assigned.
        return result
    }

    /**
     * Makes the email field visible. It sends an OTP request that includes the trimmed email only
     * when the field is non-empty and passes Util.isValidEmail. On the first status 1 response the
     * field is usually empty, so the error is shown and the user taps login again, which repeats
     * the whole check-mobile flow.
     */
    fun email() {
        edit_email!!.visibility = View.VISIBLE
        if (edit_email!!.text.toString().trim { it <= ' ' } != "" && edit_email!!.text.toString().length != 0) {
            if (Util.isValidEmail(edit_email!!.text.toString())) {
                val checkMap = HashMap<String, String>()
                checkMap["personalcontact"] = edit_mobile!!.text.toString().trim { it <= ' ' }
                // These fields are set by proceedLogin and storeDevice, which always run before
                // checkMobile reaches email().
                checkMap["imeino"] = imei_no!!
                checkMap["bg_device_brand"] = brand!!
                checkMap["bg_device_model"] = device_model!!
                checkMap["android_ver"] = device_version!!
                checkMap["device_mac"] = mac!!
                // This map differs from the check-mobile map: it adds emailid and carries no date
                // or fctoken entries.
                checkMap["emailid"] = edit_email!!.text.toString().trim { it <= ' ' }
                generateOtp(checkMap)
            } else {
                Toast.makeText(this@LoginActivity, "Invalid Email Address !!!" + edit_email!!.text.toString(), Toast.LENGTH_SHORT).show()
            }
        } else {
            edit_email!!.error = "Email can't be empty"
        }
    }

    var sharedPreferences: SharedPreferences? = null;
    private val MyPREFERENCES = "tokenRef";
    /**
     * Initializes Firebase and fetches the FCM token asynchronously. On success it stores the
     * token in Ftoken and then starts proceedLogin; on failure it logs and does not log in.
     */
    fun FToken() {
        FirebaseApp.initializeApp(applicationContext)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("TAG", "Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }
            // Get new FCM registration token
            Ftoken = task.result;
            Log.d("Firebase Token", "token received")
            proceedLogin();
        })
    }


}

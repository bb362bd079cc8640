/*
 * Activates a licensed product on this device, or hands the user off to ProductActivity to pay
 * online. A typed or passed-in key is checked by lic_validate together with a numeric customer id
 * and product code. On a "Success" reply, Statuscheck collects device details and the stored
 * mobile number and posts them through checkmobile, whose Status reply of "4" or "5" opens
 * DashBoardActivity. Storedata and SaveData pull event, customer, speaker, classroom and license
 * lists from the server into Realm, and saveImage stores a downloaded profile picture. Every
 * server call is an asynchronous Retrofit enqueue, so each next step starts from inside the
 * previous callback.
 */
package mytraining.com.mytraining.ReDesign.Activation

import android.Manifest
import android.content.Context
import android.content.Intent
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
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.storage.StorageReference
import com.google.gson.JsonElement

import io.realm.Realm

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import mytraining.com.mytraining.R
import mytraining.com.mytraining.Network.APIClient
import mytraining.com.mytraining.Network.ApiInterface
import mytraining.com.mytraining.Pojo.LickeyPojo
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
import mytraining.com.mytraining.Util.Util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds screen widgets and values shared between onCreate, the Retrofit callbacks and the
 * device-report methods, so fields set in one callback are read later by another.
 */
class ActivationActivity : AppCompatActivity() {
    var apiInterface: ApiInterface? = null
    private var realm: Realm? = null
    var typeface1: Typeface? = null
    /**
     * Receives the "online" intent extra; when it equals "online", onCreate validates the passed
     * key right away without waiting for a tap.
     */
    var key_status: String? = null
    var submit: AppCompatButton? = null
    var radio_OnlinePayment: RadioButton? = null
    var radio_OfflineActivation: RadioButton? = null
    var txtOffline_ActivationCode: EditText? = null
    /**
     * License key passed in the intent; it prefills the key field and is the key sent by the
     * automatic online validation.
     */
    var Key_activation: String? = null
    /**
     * Customer id and product code start from the intent and are overwritten by the last stored
     * license row when Submit is tapped; lic_validate parses both as Int, so they must hold
     * digits.
     */
    var Custid: String? = null
    var productcode: String? = null
    /**
     * Filled by Statuscheck with the mobile number of the last DeviceModel row, and must be
     * non-null before the request map is built.
     */
    var realm_mobile: String? = null
    var date: String? = null
    var brand: String? = null
    var device_model: String? = null
    var device_: String? = null
    var device_mac: String? = null
    /**
     * Device identifier sent as "imeino"; Statuscheck sets it only on API 26 and above, so it
     * stays null on older devices.
     */
    var imei_no: String? = null
    var onlineMsg: TextView? = null
    var offlineMsg: TextView? = null
    var toolbar_title: TextView? = null

    var databasesubcat: DatabaseReference? = null
    /**
     * Firebase database handle and root reference are created when the activity object is
     * constructed, before onCreate runs.
     */
    val mDatabase: FirebaseDatabase = FirebaseDatabase.getInstance()
    var mDatabaseReference: DatabaseReference = mDatabase.reference
    var storageReference: StorageReference? = null
    var speaker: SpeakerPojo? = null
    var speakermapp: SpeakerMapPojo? = null
    var eventmaster: EventMasterPojo? = null
    var bookingmaster: BookingMasterPojo? = null
    var customerData: CustomerMasterPojo? = null
    var mclasroom: Mclass_RoomPojo? = null
    var devicepojo: DevicePojo? = null
    var licensepojo: LicensePojo? = null
    /**
     * FCM token written asynchronously by FToken; CheckmobileCall sends it as text, so it is sent
     * as "null" until the token task has completed.
     */
    var Ftoken: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activation)


        // One Realm instance for the activity, used on the main thread by the Submit handler,
        // Statuscheck and CheckmobileCall.
        realm = Realm.getDefaultInstance()
        apiInterface = APIClient.getClient().create(ApiInterface::class.java)

        typeface1 = Typeface.createFromAsset(assets, "Andes-Rounded.otf")

        submit = findViewById<AppCompatButton>(R.id.btn_OfflineSubmit)
        radio_OnlinePayment = findViewById<View>(R.id.radio_OnlinePayment) as RadioButton
        radio_OfflineActivation = findViewById<View>(R.id.radio_OfflineActivation) as RadioButton
        txtOffline_ActivationCode = findViewById<View>(R.id.txtOffline_ActivationCode) as EditText
        onlineMsg = findViewById<TextView>(R.id.onlineMsg)
        offlineMsg = findViewById<TextView>(R.id.offlineMsg)
        toolbar_title = findViewById<TextView>(R.id.toolbar_title)

        // Offline activation is the default choice when the screen opens.
        radio_OfflineActivation!!.setChecked(true)
        radio_OfflineActivation!!.setTypeface(typeface1)
        radio_OnlinePayment!!.setTypeface(typeface1)
        offlineMsg!!.setTypeface(typeface1)
        onlineMsg!!.setTypeface(typeface1)
        submit!!.setTypeface(typeface1)
        txtOffline_ActivationCode!!.setTypeface(typeface1)
        toolbar_title!!.setTypeface(typeface1)
        toolbar_title!!.setText("M-Class Room")


            // Any of these extras may be missing, in which case the field stays null.
            val intent = getIntent()
            key_status = intent.getStringExtra("online")
            Key_activation = intent.getStringExtra("Key_activation")
            Custid = intent.getStringExtra("Cust_id")
            productcode = intent.getStringExtra("product_code")

            // Prefills the key field only when a key was passed, so a manual entry is otherwise
            // needed.
            if (Key_activation != null) {
                txtOffline_ActivationCode!!.setText(Key_activation)
            }


            // Choosing online payment leaves at once; finish removes this screen so Back does not
            // return to it.
            radio_OnlinePayment!!.setOnClickListener { v ->
                radio_OfflineActivation!!.setChecked(false)
                val nextScreen = Intent(getApplicationContext(), ProductActivity::class.java)
                startActivity(nextScreen)
                Animatoo.animateSlideLeft(this@ActivationActivity)
                finish()
            }


            // The two radio buttons are not grouped by the code here, so each click listener
            // unchecks the other one by hand.
            radio_OfflineActivation!!.setOnClickListener { v ->
                radio_OnlinePayment!!.setChecked(false)
            }

            // Submit checks the online choice first and navigates away; the offline branch runs
            // only when the offline button is the checked one.
            submit?.setOnClickListener { v ->

                if (radio_OnlinePayment!!.isChecked()) {
                    val nextScreen = Intent(getApplicationContext(), ProductActivity::class.java)
                    startActivity(nextScreen)
                    Animatoo.animateSlideLeft(this@ActivationActivity)
                    finish()
                }

                if (radio_OfflineActivation!!.isChecked()) {
                    val Activation_Code = txtOffline_ActivationCode!!.getText().toString()
                    // getText().toString() never returns null, so the length check alone decides;
                    // an empty field only shows a toast and sends nothing.
                    if (Activation_Code == null || txtOffline_ActivationCode!!.length() <= 0) {
                        Toast.makeText(this@ActivationActivity, "Please Enter License Key", Toast.LENGTH_LONG).show()
                    } else {
                        // The loop keeps only the last stored license row, e.g. rows with product
                        // codes 5 then 7 leave productcode "7"; with no rows, the intent values
                        // stay in place.
                        val results_status = realm!!.where(MclassLicensetatus::class.java).findAll()
                        for (jre in 0 until results_status.size) {
                            productcode = results_status[jre]!!.getProduce_code().toString()
                            Custid = results_status[jre]!!.getCust_id().toString()
                        }
                        lic_validate(Activation_Code, Custid, productcode)
                    }
                }

            }

            // Kotlin's equals on a nullable String returns false for null, so a launch without the
            // extra skips automatic validation.
            if (key_status.equals("online")) {
                lic_validate(Key_activation, Custid, productcode)
            }

    }

    /**
     * Sends the key with the customer id and product code as Ints; parseInt throws
     * NumberFormatException for null-free but non-numeric text, e.g. "42" becomes 42 while ""
     * fails before any request is made.
     */
    fun lic_validate(key: String?, custId: String?, productcode: String?) {

        val pageview = apiInterface!!.lickeypojo("YOUR_LICENSE_API_KEY", Integer.parseInt(custId!!), Integer.parseInt(productcode!!), key)
        pageview.enqueue(object : Callback<LickeyPojo> {
            override fun onResponse(call: Call<LickeyPojo>, response: Response<LickeyPojo>) {
                // Reads the body with !!, so it relies on a successful HTTP reply, since
                // Retrofit's body() is null for error responses.
                val responseObject = response.body()!!
                val message = responseObject.Message

                // Only the exact, case-sensitive text "Success" activates; any other server
                // message is shown in a dialog whose OK button closes the activity.
                if (message.equals("Success")) {
                    Toast.makeText(this@ActivationActivity, "Activated", Toast.LENGTH_LONG).show()
                    Statuscheck()
                } else {
                    val alert_dialog = AlertDialog.Builder(this@ActivationActivity)

                    alert_dialog.setMessage(message)
                    alert_dialog.setNegativeButton("OK") { dialog, which ->
                        finish()
                    }
                    val alertDialog = alert_dialog.create()
                    alertDialog.show()
                }

            }

            // A network failure only shows a toast and leaves the screen open, so the user can
            // submit again.
            override fun onFailure(call: Call<LickeyPojo>, t: Throwable) {
                Toast.makeText(this@ActivationActivity, "Error", Toast.LENGTH_LONG).show()
            }
        })

    }

    /**
     * Builds the device report from Realm and Build values, then hands it to checkmobile; the
     * mobile number comes from the last DeviceModel row, and the !! calls below need both it and
     * imei_no to be set.
     */
    fun Statuscheck() {
        val mobileno = realm!!.where(DeviceModel::class.java).findAll()
        for (i in 0 until mobileno.size) {
            realm_mobile = mobileno[i]!!.getMobile()
        }
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)

        Log.e("bg_device_Brand", Build.MANUFACTURER)
        Log.e("bg_device_model", Build.MODEL)
        Log.e("android_ver", Build.VERSION.RELEASE)

        // From API 29 the ANDROID_ID setting is used as the identifier instead of
        // TelephonyManager.getImei, which needs READ_PHONE_STATE on API 26 to 28.
        if (Build.VERSION.SDK_INT >= 29) {
            imei_no = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imei_no = telephonyManager.getImei()
        }
        brand = Build.MANUFACTURER
        device_model = Build.MODEL
        // Sent as a fixed string rather than a value read from the hardware.
        device_mac = "03:00:00:00:00:00"
        device_ = Build.VERSION.RELEASE
        val manager = getPackageManager()
        var info: PackageInfo? = null
        // Looks up this app's own package to read its versionName; the exception is only logged,
        // and info!! below then requires the lookup to have succeeded.
        try {
            info = manager.getPackageInfo(getApplication().getPackageName(), 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        val sdf = SimpleDateFormat("dd-MM-yyyy  HH:mm:ss")
        date = sdf.format(Date())
        val version = info!!.versionName
        // Keys in this map are the field names checkMobile posts, and the same keys are rebuilt in
        // CheckmobileCall.
        val qparams = HashMap<String, String>()
        qparams.put("personalcontact", realm_mobile!!)
        qparams.put("imeino", imei_no!!)
        qparams.put("bg_device_brand", brand!!)
        qparams.put("bg_device_model", device_model!!)
        qparams.put("android_ver", device_!!)
        qparams.put("device_mac", device_mac!!)
        qparams.put("date", "12-12-2018 01:50:55")
        qparams.put("appvr", version)

        checkmobile(qparams)

    }

    /**
     * Builds the same report as Statuscheck but from caller-supplied values, and adds the FCM
     * token under "fctoken". The mobile number comes from the first DeviceModel row, so at least
     * one row must exist or indexing the empty results throws. The imei_no!! also requires an
     * earlier Statuscheck run on API 26 or above to have set the identifier.
     */
    fun CheckmobileCall(brand: String, device_model: String, device_: String, macAddress: String, currentDateandTime: String, version: String) {

        val qparams = HashMap<String, String>()
        val devicemodel = realm!!.where(DeviceModel::class.java).findAll()

        qparams.put("personalcontact", devicemodel[0]?.getMobile().toString())
        qparams.put("imeino", imei_no!!)
        qparams.put("bg_device_brand", brand)
        qparams.put("bg_device_model", device_model)
        qparams.put("android_ver", device_)
        qparams.put("device_mac", macAddress)
        qparams.put("date", currentDateandTime)
        qparams.put("appvr", version)
        qparams.put("fctoken", Ftoken.toString())

        checkmobile(qparams)
    }

    /**
     * Shows a progress dialog, posts the report and routes on the reply's "Status" field. The
     * dialog cannot be closed by tapping outside it, and is dismissed only by the branches below.
     */
    fun checkmobile(qparams: Map<String, String>) {


        val viewGroup: ViewGroup = findViewById(android.R.id.content)

        val v = LayoutInflater.from(this).inflate(R.layout.progress_dailog, viewGroup, false)

        val builder = AlertDialog.Builder(this)
        builder.setView(v)
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        // getWindow is non-null once the dialog is shown; the transparent background leaves only
        // the inflated progress layout visible.
        val window = alertDialog.getWindow()!!
        window.setBackgroundDrawableResource(android.R.color.transparent)

        apiInterface!!.checkMobile(qparams).enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                val jsonElement = response.body()!!

                // toString on a JsonPrimitive keeps quotes for strings, so {"Status":4} gives "4"
                // and matches a branch, while {"Status":"4"} gives the text with its quotes and
                // matches none.
                val type = jsonElement.getAsJsonObject().getAsJsonPrimitive("Status").toString()

                // The network check runs after a reply has arrived; with no network reported, the
                // dialog is dismissed and no navigation happens.
                if (Util.isNetworkEnabled(this@ActivationActivity)) {

                    // Statuses 0 to 3 only close the dialog and keep the user here, "4" and "5"
                    // continue to the dashboard, and any other value leaves the dialog showing.
                    when (type) {
                        "0" -> alertDialog.dismiss()
                        "1" -> alertDialog.dismiss()
                        "2" -> alertDialog.dismiss()
                        "3" -> alertDialog.dismiss()
                        "4", "5" -> {
                            alertDialog.dismiss()

                            val intent = Intent(this@ActivationActivity.getApplicationContext(), DashBoardActivity::class.java)
                            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing DashBoardActivity in the
                            // task, and the "Payment_Done" extra carries "RunApi" to it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.putExtra("Payment_Done", "RunApi")
                            startActivity(intent)
                            Animatoo.animateSlideLeft(this@ActivationActivity)
                            finish()
                        }
                    }
                } else {
                    alertDialog.dismiss()

                }
            }

            // On failure the dialog is closed before the toast so the screen becomes usable again.
            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                alertDialog.dismiss()
                Toast.makeText(this@ActivationActivity, "Something went wrong.........", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Posts userData to eventShow behind a progress dialog, then replaces the stored Version_app
     * row with the reply's app version and sync date. When the reply reports success, it passes
     * every list to SaveData. The dialog is dismissed on success or failure, but stays up when the
     * server answers with success false.
     */
    fun Storedata(userData: Map<String, String>) {
        val eventmodel = apiInterface!!.eventShow(userData)
        val viewGroup: ViewGroup = findViewById(android.R.id.content)

        val v = LayoutInflater.from(this).inflate(R.layout.progress_dailog, viewGroup, false)

        val builder = AlertDialog.Builder(this)
        builder.setView(v)
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        val window = alertDialog.getWindow()!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        eventmodel.enqueue(object : Callback<OtpCheck> {
            override fun onResponse(call: Call<OtpCheck>, response: Response<OtpCheck>) {
                // The callback opens and closes its own Realm instance; beginTransaction runs only
                // when no transaction is open, because Realm does not allow nested transactions.
                val realm = Realm.getDefaultInstance()
                if (!realm.isInTransaction()) {
                    realm.beginTransaction()
                }

                val otpcheck = response.body()!!
                val statusmsg = otpcheck.isSuccess()
                val eventlist = otpcheck.getEventDetails()
                val customerdata = otpcheck.getCustomerData()
                val customerevent = otpcheck.getCustomerEvent()
                val customeraddintrested = otpcheck.getEventIntrested()
                val speaker = otpcheck.getSpeaker()
                val speakermapp = otpcheck.getspeakermapp()
                val speaker_reviews = otpcheck.getGetSpeaker_review()
                val audiovideo = otpcheck.getMclassRoomslist()
                val licensestatus = otpcheck.getLicenseStatuses()

                // Deleting before inserting leaves exactly one Version_app row after each sync.
                realm.delete(Version_app::class.java)
                val currentdate = otpcheck.getCurrentdate()

                val appversion = otpcheck.getAppversion()
                val version_app = Version_app()
                version_app.setVersion(appversion)
                version_app.setDate_sync(currentdate)
                realm.copyToRealm(version_app)

                // Commits and closes before SaveData, which opens its own instance and
                // transaction.
                realm.commitTransaction()
                realm.close()

                if (statusmsg) {
                    SaveData(eventlist, customerdata, customerevent, customeraddintrested, speaker, speakermapp, speaker_reviews, audiovideo, licensestatus)
                    alertDialog.dismiss()
                }
            }

            override fun onFailure(call: Call<OtpCheck>, t: Throwable) {
                alertDialog.dismiss()
            }
        })

    }

    /**
     * Writes all nine server lists into Realm inside one transaction, so nothing is committed
     * unless every loop finishes. The order matters: speakers are written before their reviews are
     * applied, so the review loop can find speakers that arrived in this same reply. Profile
     * pictures are fetched separately and saved to a file outside the transaction.
     */
    fun SaveData(eventDetails: List<OtpCheck.EventDetail>, customerData: List<OtpCheck.CustomerData>, customerEvents: List<OtpCheck.CustomerEvent>, intrested_events: List<OtpCheck.Intrested_event>, speakers: List<OtpCheck.Speaker>, speakermapps: List<OtpCheck.speakermapp>, speaker_reviews: List<OtpCheck.Speaker_review>, audiovideo: List<OtpCheck.MclassRoom>, licensestatus: List<OtpCheck.LicenseStatus>) {
        val checked = ArrayList<String>()
        val realm = Realm.getDefaultInstance()
        if (!realm.isInTransaction()) {
            realm.beginTransaction()
        }

        // The customer-event table is cleared first, so after the commit it holds only the events
        // from this reply.
        realm.delete(CustomerEventModel::class.java)

        for (i in 0 until eventDetails.size) {
            val allevent = AllEventModel()
            allevent.setEvent_id(eventDetails[i].getEventId())
            allevent.setEvent_name(eventDetails[i].getEventName())
            val startdate = eventDetails[i].getStartDate()
            // A start date that fails the dd/MM/yyyy parse is only logged, and the event is stored
            // with a null start date.
            var startdate1: Date? = null
            try {
                startdate1 = SimpleDateFormat("dd/MM/yyyy").parse(startdate)
            } catch (p: ParseException) {
                p.printStackTrace()
            }
            allevent.setStart_date(startdate1)
            allevent.setEnd_date(eventDetails[i].getEndDate())
            allevent.setAddress_1(eventDetails[i].getAddress1())
            allevent.setAddress_2(eventDetails[i].getAddress2())
            allevent.setLocation_link(eventDetails[i].getLocationLink())
            allevent.setSchedule(eventDetails[i].getSechudel())
            allevent.setItinerary(eventDetails[i].getItinerary())
            allevent.setEdate(eventDetails[i].getEdate())
            allevent.setEvent_img(eventDetails[i].getEventimg())
            allevent.setPincode(eventDetails[i].getPincode())
            allevent.setState_id(eventDetails[i].getStateId())
            allevent.setCity_id(eventDetails[i].getCityId())
            allevent.setAction(eventDetails[i].getAction())
            allevent.setImage_path(eventDetails[i].getImage_path())
            allevent.setGrndflr(eventDetails[i].getGrndflr())
            allevent.setBalcony(eventDetails[i].getBalcony())
            allevent.setGrndflrdisc(eventDetails[i].getGrndflrdisc())
            allevent.setBalconydisc(eventDetails[i].getBalconydisc())
            allevent.setEvent_type(eventDetails[i].getEvent_type())
            allevent.setPromo_vediolink(eventDetails[i].getPromo_vediolink())
            allevent.setIsParent(eventDetails[i].getIsparent())

            // Rows whose event_id is not yet stored are inserted, and existing ones are
            // overwritten field by field through copyToRealmOrUpdate.
            val u = realm.where(AllEventModel::class.java).equalTo("event_id", eventDetails[i].getEventId()).findFirst()
            if (u == null) {
                realm.copyToRealm(allevent)
            } else {
                realm.copyToRealmOrUpdate(allevent)
            }
        }

        for (j in 0 until customerData.size) {
            val customer = CustomerDataModel()
            customer.setCustomer_id(customerData[j].getCustomerid())
            customer.setState_id(customerData[j].getStateid())
            customer.setCity_id(customerData[j].getCityid())
            customer.setPincode(customerData[j].getPincode())
            customer.setLic_branch_id(customerData[j].getLicbranchid())
            customer.setLic_division_entry_id(customerData[j].getLicdivisionentryid())
            customer.setPersonalcontact(customerData[j].getPersonalcontact())
            customer.setHomecontact(customerData[j].getHomecontact())
            customer.setEmp_contact(customerData[j].getEmpcontact())
            customer.setDealer_contact(customerData[j].getDeacontact())
            customer.setMdrttick(customerData[j].getMdrttick())
            customer.setDealer_email(customerData[j].getDeamail())
            customer.setCustomer_name(customerData[j].getCustomername())
            customer.setGender(customerData[j].getGender())
            customer.setEmail_id(customerData[j].getEmailid())
            customer.setAddress(customerData[j].getAddress())
            customer.setDesignation(customerData[j].getDesignation())
            customer.setState_name(customerData[j].getStatename())
            customer.setCity_name(customerData[j].getCityname())
            customer.setBirthdate(customerData[j].getBirthdate())
            customer.setMarriagedate(customerData[j].getMarriagedate())
            customer.setCategory(customerData[j].getCategory())
            customer.setProfile_picture(customerData[j].getProfilepicture())

            // Glide loads the picture asynchronously with both memory and disk caching off, so
            // saveImage runs later, after this transaction may already be committed. Each customer
            // with a picture writes the same file name, so the last load to finish is the one
            // kept.
            if (customerData[j].getProfilepicture() != null) {
                Glide.with(this)
                        .asBitmap()
                        .load(customerData[j].getProfilepicture())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.app_icon)
                        .skipMemoryCache(true)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                saveImage(resource)
                            }
                            override fun onLoadCleared(placeholder: Drawable?) {

                            }
                        })
            }

            customer.setBranch_name(customerData[j].getBranchname())
            customer.setBranch_code(customerData[j].getBranchcode())
            customer.setDivision(customerData[j].getDivision())
            customer.setPassword(customerData[j].getPassword())
            customer.setEmployee_name(customerData[j].getEmployeename())
            customer.setDealer_name(customerData[j].getDealername())
            customer.setEfrom(customerData[j].getEfrom())
            customer.setEdate(customerData[j].getEdate())
            customer.setWebsite(customerData[j].getWebsite())
            customer.setMaxdate(customerData[j].getMaxdate())
            customer.setAuth_key(customerData[j].getAuth_key().toString())
            customer.setDealerid(customerData[j].getDealerid().toInt())
            customer.setEmployeeid(customerData[j].getEmployeeid().toInt())

            // A customer is written only when its id differs from its position in the list, e.g.
            // id 15 at index 0 is stored while id 0 at index 0 is skipped.
            if (customer.getCustomer_id() != j) {
                realm.copyToRealmOrUpdate(customer)
            }

        }
        for (k in 0 until customerEvents.size) {
            val customereventmodel = CustomerEventModel()
            val eventId: Int = customerEvents[k].getEventId()
            customereventmodel.setEvent_id(eventId)
            customereventmodel.setTicket_id(customerEvents[k].getTicketNo().toString())
            customereventmodel.setSeat_no(customerEvents[k].getSeatNo())
            customereventmodel.setEvent_name(customerEvents[k].getEventName())
            customereventmodel.setStart_date(customerEvents[k].getStartDate())
            customereventmodel.setEnd_date(customerEvents[k].getEndDate())
            customereventmodel.setLocation_link(customerEvents[k].getLocationLink())
            customereventmodel.setEdate(customerEvents[k].getEdate())
            customereventmodel.setProecess_flag(customerEvents[k].getProecess_flag())
            customereventmodel.setDealermobilel(customerEvents[k].getDealermobile())
            customereventmodel.setDealername(customerEvents[k].getDealername())
            customereventmodel.setEmployeemobile(customerEvents[k].getEmployeemobile())
            customereventmodel.setEmployeename(customerEvents[k].getEmployeename())
            customereventmodel.setEnd_date1(customerEvents[k].getEnd_date1())
            customereventmodel.setStart_date1(customerEvents[k].getStart_date1())

            // Both branches insert, and because the table was cleared above, the lookup only sees
            // events added earlier in this same loop.
            val u = realm.where(CustomerEventModel::class.java).equalTo("event_id", customerEvents[k].getEventId()).findFirst()
            if (u == null) {
                realm.copyToRealm(customereventmodel)
            } else {
                realm.copyToRealm(customereventmodel)
            }
        }

        for (l in 0 until intrested_events.size) {
            val intrested = Intrested()
            val intid = intrested_events[l].getIntid()
            // The interest, event and status ids arrive as strings and are parsed to Int; a
            // non-numeric value throws out of SaveData before the commit.
            intrested.setInt_id(Integer.parseInt(intid))
            val event_id = intrested_events[l].getEvent_id()
            intrested.setEventid(Integer.parseInt(event_id))
            val status_id = intrested_events[l].getStatus_id()
            intrested.setStatus(Integer.parseInt(status_id))

            val u = realm.where(Intrested::class.java).equalTo("int_id", intrested_events[l].getIntid()).findFirst()
            if (u == null) {
                realm.copyToRealm(intrested)
            } else {
                realm.copyToRealmOrUpdate(intrested)
            }
        }

        for (nu in 0 until speakers.size) {
            val speak = Speaker()
            speak.setSpeakerid(speakers[nu].getspeakerid())
            speak.setName(speakers[nu].getName())
            speak.setImagurl(speakers[nu].getImagurl())
            speak.setCreatedon(speakers[nu].getCreatedon())

            // Same index rule as customers: a speaker whose id equals its list position, e.g. id 2
            // at index 2, is not written.
            if (speak.getSpeakerid() != nu) {
                realm.copyToRealmOrUpdate(speak)
            }
        }

        for (mp in 0 until speakermapps.size) {
            val spmapp = Speakermapp()
            spmapp.setSpeakerid(speakermapps[mp].getSpeakerid())
            spmapp.setSmapid(speakermapps[mp].getSmapid())
            spmapp.setEventid(speakermapps[mp].getEventid())
            spmapp.setCreatedon(speakermapps[mp].getCreatedon())
            spmapp.setAttend_date(speakermapps[mp].getAttend_date())
            spmapp.setAttend_time(speakermapps[mp].getAttend_time())

            // Same index rule again, compared against the map id.
            if (spmapp.getSmapid() != mp) {
                realm.copyToRealmOrUpdate(spmapp)
            }
        }

        // Reviews update managed Speaker objects in place inside the open transaction; a review
        // whose speaker id matches no stored speaker is ignored.
        for (p in 0 until speaker_reviews.size) {
            val rev: String = speaker_reviews[p].getText()
            val rate = speaker_reviews[p].getRate()
            val getspeak_id = speaker_reviews[p].getSpeakerid()
            val spe = realm.where(Speaker::class.java).equalTo("speakerid", getspeak_id).findFirst()
            if (spe != null) {
                spe.setReview_writen(rev)
                spe.setRating(rate)
            }
        }

        for (q in 0 until audiovideo.size) {
            val audiovideomodel = MclassroomRealmmodel()
            audiovideomodel.setId(audiovideo[q].getId())
            audiovideomodel.setHeading_name(audiovideo[q].getHeading_name())
            audiovideomodel.setHeading_description(audiovideo[q].getHeading_description())
            audiovideomodel.setContent_type(audiovideo[q].getContent_type())
            audiovideomodel.setContent_for(audiovideo[q].getContent_for())
            audiovideomodel.setContent_status(audiovideo[q].getContent_status())
            audiovideomodel.setDemo_version(audiovideo[q].getDemo_version())
            audiovideomodel.setLicense_version(audiovideo[q].getLicense_version())
            audiovideomodel.setSaudiovideopath(audiovideo[q].getSaudiovideopath())
            audiovideomodel.setPublishdate(audiovideo[q].getPublishdate())
            audiovideomodel.setEnddate(audiovideo[q].getEnddate())
            audiovideomodel.setEdate(audiovideo[q].getEdate())
            audiovideomodel.setAction(audiovideo[q].getAction())

            val published_date = audiovideo[q].getPublishdate()

            val enLocale = Locale("en", "US")
            // The US English locale makes the three-letter month names parse the same way whatever
            // the device language is; a parse failure here is not caught, unlike the event start
            // date.
            val sdf = SimpleDateFormat("dd-MMM-yyyy", enLocale)
            audiovideomodel.setPublish_Date(sdf.parse(published_date))

            val u = realm.where(MclassroomRealmmodel::class.java).equalTo("id", audiovideo[q].getId()).findFirst()
            if (u == null) {
                realm.copyToRealm(audiovideomodel)
            } else {
                realm.copyToRealmOrUpdate(audiovideomodel)
            }
        }

        for (m in 0 until licensestatus.size) {
            val licensemodel = MclassLicensetatus()
            licensemodel.setLicense_status_id(licensestatus[m].getLicensestatusid())
            licensemodel.setLicensekey_id(licensestatus[m].getLicensekeyid())
            licensemodel.setCust_id(licensestatus[m].getCustid())
            licensemodel.setDevice_id(licensestatus[m].getDeviceid())
            licensemodel.setProduce_code(licensestatus[m].getProducecode())
            licensemodel.setProduct_status(licensestatus[m].getProductstatus())
            licensemodel.setDownload_date(licensestatus[m].getDownloaddate())
            licensemodel.setStart_date(licensestatus[m].getStartdate())
            licensemodel.setEnd_date(licensestatus[m].getEnddate())
            licensemodel.setIsactive(licensestatus[m].getIsactive())

            // License rows are matched on license_status_id, and these rows later supply the
            // customer id and product code read by the Submit handler.
            val u = realm.where(MclassLicensetatus::class.java).equalTo("license_status_id", licensestatus[m].getLicensestatusid()).findFirst()
            if (u == null) {
                realm.copyToRealm(licensemodel)
            } else {
                realm.copyToRealmOrUpdate(licensemodel)
            }
        }


        // Committing makes every row above visible at once; closing releases this instance, which
        // is separate from the activity's own realm field.
        realm.commitTransaction()
        realm.close()

    }

    /**
     * Writes the bitmap as My_profile.jpg in a "profile" folder under the app's internal files
     * directory, creating the folder if needed and replacing any earlier file. It returns the file
     * path, or null when the folder could not be created. A write failure is only logged, and the
     * media-scan broadcast is still sent.
     */
    private fun saveImage(image: Bitmap): String? {
        var savedImagePath: String? = null

        val imageFileName = "My_profile.jpg"
        val storageDir = File(getApplicationContext().getFilesDir().getAbsoluteFile().toString() + File.separator + "profile")
        var success = true

        if (!storageDir.exists()) {
            success = storageDir.mkdirs()
        }

        if (success) {
            val imageFile = File(storageDir, imageFileName)
            savedImagePath = imageFile.getAbsolutePath()
            try {
                val fOut: OutputStream = FileOutputStream(imageFile)
                getRoundedRectBitmap(Bitmap.createScaledBitmap(image, 300, 300, true), 100)
                // The incoming bitmap is compressed at JPEG quality 100, the highest setting.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs whenever the folder exists, even if the write above threw.
            galleryAddPic(savedImagePath)
        }
        return savedImagePath
    }

    /**
     * Asks the system media scanner to index the file by broadcasting its file URI.
     */
    private fun galleryAddPic(imagePath: String?) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.setData(contentUri)
        this.sendBroadcast(mediaScanIntent)
    }

    /**
     * Draws the given bitmap onto a new 400 by 400 transparent canvas, clipped by a filled circle
     * of radius 50 centred at (50, 50). The source and destination rectangle are both the top-left
     * 200 by 200 area. As a result, a pixel at (50, 50) takes the bitmap's colour, while one at
     * (150, 150) stays transparent. On a NullPointerException or OutOfMemoryError it returns
     * whatever was built so far, possibly null.
     */
    fun getRoundedRectBitmap(bitmap: Bitmap?, pixels: Int): Bitmap? {
        var result: Bitmap? = null
        try {

            result = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(result)
            val color = 0xFF424242.toInt()
            val paint = Paint()
            val rect = Rect(0, 0, 200, 200)
            paint.setAntiAlias(true)
            // The canvas starts fully transparent, which is what lets SRC_IN below keep only the
            // circle.
            canvas.drawARGB(0, 0, 0, 0)
            paint.setColor(color)
            canvas.drawCircle(50f, 50f, 50f, paint)
            // With SRC_IN, the bitmap drawn next keeps its pixels only where the circle has
            // already made the canvas opaque.
            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))

            if (bitmap != null) {
                canvas.drawBitmap(bitmap, rect, rect, paint)
            }

        } catch (e: NullPointerException) {
        } catch (o: OutOfMemoryError) {
        }
        return result
    }

    /**
     * Initialises Firebase and requests the FCM registration token asynchronously. On success it
     * stores the token in Ftoken for CheckmobileCall; on failure it only logs and leaves Ftoken
     * unchanged.
     */
    fun FToken() {

        FirebaseApp.initializeApp(getApplicationContext())
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful()) {
                        Log.w("TAG", "Fetching FCM registration token failed", task.getException())
                        return@OnCompleteListener
                    }
                    // Get new FCM registration token
                    Ftoken = task.getResult()
                    Log.d("Firebase Token", Ftoken.toString())
                })
    }
}

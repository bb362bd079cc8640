/*
 * Builds the dashboard home screen from Realm rows cached on the device: horizontal lists of
 * offline, online and live events, purchased events and M-ClassRoom items, an image slider and a
 * greeting. onCreate binds the views, opens the shared realm field, then calls PaymenUpdateCheck,
 * getDataEvent and get_greeting, and all three query that realm. A refresh tap, or a
 * "Payment_Done" extra of "RunApi", runs Statuscheck, which builds a device map for checkmobile.
 * The Status that checkmobile gets back either sends the user to LoginActivity or leads to
 * Storedata. Storedata records the app version, has SaveData rewrite the cache in one transaction,
 * then reruns getDataEvent and rebuilds the tabs.
 */
package mytraining.com.mytraining.ReDesign.DashBoard

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import android.os.Handler
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.denzcoskun.imageslider.ImageSlider
import com.denzcoskun.imageslider.interfaces.ItemClickListener
import com.denzcoskun.imageslider.models.SlideModel
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.storage.StorageReference
import com.google.gson.JsonElement

import io.reactivex.disposables.CompositeDisposable
import io.realm.Case
import io.realm.Realm
import io.realm.Sort

import java.io.File
import java.io.FileOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import mytraining.com.mytraining.R
import mytraining.com.mytraining.Adapter.Live_Event_adpater
import mytraining.com.mytraining.Adapter.Offline_Event_adapter
import mytraining.com.mytraining.Adapter.Onlin_Event_adpater
import mytraining.com.mytraining.Event_Detail.Event_detail
import mytraining.com.mytraining.Network.APIClient
import mytraining.com.mytraining.Network.ApiInterface
import mytraining.com.mytraining.Network.CheckConnection
import mytraining.com.mytraining.Pojo.OtpCheck
import mytraining.com.mytraining.Pojo.PaymentModel
import mytraining.com.mytraining.ReDesign.ECourses.EcourseActivity
import mytraining.com.mytraining.ReDesign.LoginActivity.LoginActivity
import mytraining.com.mytraining.ReDesign.MclassRoom.MclassRoomAdapter
import mytraining.com.mytraining.ReDesign.MclassRoom.MclassRoomPojo
import mytraining.com.mytraining.ReDesign.MclassRoom.ViewAllMclassRoomActivity
import mytraining.com.mytraining.ReDesign.NoInternetActivity
import mytraining.com.mytraining.ReDesign.OTP.OTPActivity
import mytraining.com.mytraining.ReDesign.OurEvents.OurEventsActivity
import mytraining.com.mytraining.ReDesign.Profile.ProfileActivity
import mytraining.com.mytraining.ReDesign.Purcheds.PurchedsAdapter
import mytraining.com.mytraining.ReDesign.SearchArrayPojo
import mytraining.com.mytraining.ReDesign.TabActivity.MClasroomFragment
import mytraining.com.mytraining.ReDesign.TabActivity.TabFragmentAdapter
import mytraining.com.mytraining.RealmModel.AllEventModel
import mytraining.com.mytraining.RealmModel.CustomerDataModel
import mytraining.com.mytraining.RealmModel.CustomerEventModel
import mytraining.com.mytraining.RealmModel.DeviceModel
import mytraining.com.mytraining.RealmModel.Intrested
import mytraining.com.mytraining.RealmModel.MclassLicensetatus
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel
import mytraining.com.mytraining.RealmModel.PayuMoneyModel
import mytraining.com.mytraining.RealmModel.Speaker
import mytraining.com.mytraining.RealmModel.Speaker_Review
import mytraining.com.mytraining.RealmModel.Speakermapp
import mytraining.com.mytraining.RealmModel.Version_app
import mytraining.com.mytraining.SubCategoryDetail.SubEventDetail
import mytraining.com.mytraining.Util.Util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DashBoardActivity : AppCompatActivity() {

    /**
     * Width in pixels of one tab slot. The post callback in onCreate sets it once layout has run,
     * and onPageScrolled multiplies it by the scroll position, so until then the indicator does
     * not move.
     */
    var indicatorWidth = 0
    val mDatabase: FirebaseDatabase = FirebaseDatabase.getInstance()

    var recycle_event: RecyclerView? = null

    var storageReference: StorageReference? = null
    var mTabs: TabLayout? = null
    var mViewPager: ViewPager? = null
    var mIndicator: View? = null

    /**
     * Holds the "Payment_Done" extra read in onCreate; it is null when the activity was started
     * without that extra.
     */
    var key_status: String? = null
    var recycle_coures: RecyclerView? = null
    var recyclerView_live: RecyclerView? = null
    var recyclerViewpurcheds: RecyclerView? = null
    var recyclerViewmclass: RecyclerView? = null
    var mRipplePulseLayout: RipplePulseLayout? = null
    var imageSlider: ImageSlider? = null
    var typeface1: Typeface? = null
    var click: Boolean = false
    var clik: Boolean = false
    var apiInterface: ApiInterface? = null
    var cc: CheckConnection? = null
    var dashboard_adapter: Offline_Event_adapter? = null
    var onlin_event_adpater: Onlin_Event_adpater? = null
    var live_event_adpater: Live_Event_adpater? = null
    var MclassRoom_Adapter: MclassRoomAdapter? = null
    var Purcheds_Adapter: PurchedsAdapter? = null
    var ztt: TextView? = null
    var ltt: TextView? = null
    var mtt: TextView? = null
    var ptt: TextView? = null
    var ott: TextView? = null
    var rtt: TextView? = null
    var mctt: TextView? = null
    /**
     * Device details that Statuscheck fills and then copies into the request map. Each is
     * unwrapped with !! there, so all must be set before the map is built.
     */
    var imei_no: String? = null
    var brand: String? = null
    var date: String? = null
    var device_model: String? = null
    var device_mac: String? = null
    var device_: String? = null
    /**
     * Mobile number taken from the last DeviceModel row in Statuscheck and sent as
     * "personalcontact"; it stays null when that table is empty.
     */
    var realm_mobile: String? = null
    /**
     * getDataEvent refills these three lists with top-level Online, Offline and Live events. The
     * same list objects are handed to the adapters, so clearing them also empties what those
     * adapters show until they are refilled.
     */
    var event_course = ArrayList<AllEventModel>()
    var events = ArrayList<AllEventModel>()
    var events_live = ArrayList<AllEventModel>()
    /**
     * Purchased events whose end time is still ahead, as filtered by getDataEvent for the
     * purchased section.
     */
    var purchesdArray = ArrayList<CustomerEventModel>()
    var MclassRoomArray = ArrayList<MclassroomRealmmodel>()
    /**
     * Rows of the search dialog, cleared and rebuilt on every keystroke. Both the dialog adapter
     * and its click listener index into this list, so a click reads the rows of the latest search.
     */
    var searcharraypojo = ArrayList<SearchArrayPojo>()
    /**
     * Shared Realm instance opened in onCreate before any query. The search dialog reassigns it on
     * each keystroke, and the tab toggles and getDataEvent then use whichever instance it holds.
     */
    var realm: Realm? = null
    /**
     * One slide per top-level event, added in onCreate in the same order as the query result, so a
     * slide position doubles as an index into that result.
     */
    var slider = ArrayList<SlideModel>()
    var good_morn: ImageView? = null
    var refresh: TextView? = null
    var refresh_button: ImageView? = null
    var databasesubcat: DatabaseReference? = null
    var info_button: ImageView? = null
    var good_morn_text: TextView? = null
    var info_ll: LinearLayout? = null
    var viewallone: TextView? = null
    var viewalltwo: TextView? = null
    var viewallthree: TextView? = null
    var viewallfour: TextView? = null
    var viewallfive: TextView? = null
    var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    var purchedlayout: LinearLayout? = null
    var searchicon: ImageView? = null
    var mclasslayout: LinearLayout? = null
    var oureventlayout: LinearLayout? = null
    /**
     * Messaging token set by FToken just before it calls Statuscheck. Statuscheck puts it into the
     * map through a string template, so while it is null the value sent is the text "null".
     */
    var Ftoken: String? = null
    /**
     * handleUpdate matches this value against the AppUpdateType constants to choose between the
     * immediate and the flexible flow, and onActivityResult compares it with 1 to pick its success
     * toast.
     */
    private val APP_UPDATE_TYPE_SUPPORTED = 1
    /**
     * Request code given to startUpdateFlowForResult; onActivityResult reacts only to results that
     * carry it.
     */
    private val REQUEST_UPDATE = 100
    /**
     * Listener for flexible-update install states; it is lateinit and assigned only inside
     * setUpdateAction.
     */
    private lateinit var updateListener: InstallStateUpdatedListener

    /**
     * Root reference of the database instance above, taken when the activity object is
     * constructed.
     */
    var mDatabaseReference: DatabaseReference = mDatabase.reference


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dash_board)
        // Custom font loaded once from assets and applied below to the section titles, view-all
        // labels, refresh text, greeting and search field.
        typeface1 = Typeface.createFromAsset(assets, "Andes-Rounded.otf")
        apiInterface = APIClient.getClient().create(ApiInterface::class.java)
        recycle_event = findViewById(R.id.recyclerView_event) as RecyclerView
        recycle_coures = findViewById(R.id.recyclerView_course) as RecyclerView?
        recyclerView_live = findViewById(R.id.recyclerView_live) as RecyclerView?
        recyclerViewpurcheds = findViewById(R.id.recyclerView_purcheds) as RecyclerView?
        recyclerViewmclass = findViewById(R.id.recyclerView_mclass) as RecyclerView?
        mRipplePulseLayout = findViewById(R.id.layout_ripplepulse) as RipplePulseLayout
        imageSlider = findViewById(R.id.image_slider) as ImageSlider
        good_morn = findViewById(R.id.good_morn) as ImageView
        refresh = findViewById(R.id.refresh) as TextView
        refresh_button = findViewById(R.id.refresh_button) as ImageView
        info_button = findViewById(R.id.info_button) as ImageView
        info_ll = findViewById(R.id.info_ll) as LinearLayout
        good_morn_text = findViewById(R.id.good_morn_text) as TextView
        viewalltwo = findViewById(R.id.view_all_two) as TextView
        viewallthree = findViewById(R.id.view_all_three) as TextView
        viewallfour = findViewById(R.id.view_all_four) as TextView
        viewallfive = findViewById(R.id.view_all_five) as TextView
        purchedlayout = findViewById(R.id.purched_layout) as LinearLayout
        searchicon = findViewById(R.id.search_icon) as ImageView
        mclasslayout = findViewById(R.id.mclass_layout) as LinearLayout
        oureventlayout = findViewById(R.id.our_event_layout) as LinearLayout
        ztt = findViewById(R.id.ztt) as TextView
        mctt = findViewById(R.id.mctt) as TextView
        ptt = findViewById(R.id.ptt) as TextView
        rtt = findViewById(R.id.rtt) as TextView
        ott = findViewById(R.id.ott) as TextView
        ltt = findViewById(R.id.ltt) as TextView
        mtt = findViewById(R.id.mtt) as TextView
        mTabs = findViewById<TabLayout>(R.id.tab)
        mIndicator = findViewById(R.id.indicator)
        mViewPager = findViewById<ViewPager>(R.id.viewPager)

        // The pager carries a single M-ClassRoom page. setupWithViewPager then creates the
        // matching tab, so tabCount is at least 1 by the time the width is divided below.
        val adapter = TabFragmentAdapter(supportFragmentManager)
        adapter.addFragment(MClasroomFragment.newInstance()!!, "M-ClassRoom")
        mViewPager!!.setAdapter(adapter)
        mTabs!!.setupWithViewPager(mViewPager)
        // Posting defers the measurement until the TabLayout has been laid out; read directly
        // here, getWidth would still return 0. With a 1080 px TabLayout and one tab, the indicator
        // becomes 1080 px wide.
        mTabs!!.post(Runnable {
            indicatorWidth = mTabs!!.getWidth() / mTabs!!.tabCount
            val indicatorParams = mIndicator!!.layoutParams as FrameLayout.LayoutParams
            indicatorParams.width = indicatorWidth
            mIndicator!!.layoutParams = indicatorParams
        })
        mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {


            }

            override fun onPageScrolled(pos: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // The indicator follows the pager by moving its left margin. At pos 0 with
                // positionOffset 0.5 and indicatorWidth 540 the margin is 270 px; at pos 1 with
                // offset 0 it is 540 px.
                val params =
                    mIndicator!!.layoutParams as FrameLayout.LayoutParams
                // Multiply positionOffset with indicatorWidth to get translation
                val translationOffset =
                    (positionOffset + pos) * indicatorWidth
                params.leftMargin = translationOffset.toInt()
                mIndicator!!.layoutParams = params
            }

            override fun onPageSelected(position: Int) {

            }
        })
        ptt?.setTypeface(typeface1)
        rtt?.setTypeface(typeface1)
        ott?.setTypeface(typeface1)
        ltt?.setTypeface(typeface1)
        mctt?.setTypeface(typeface1)
        mtt?.setTypeface(typeface1)
        viewalltwo?.setTypeface(typeface1)
        viewallthree?.setTypeface(typeface1)
        viewallfour?.setTypeface(typeface1)
        viewallfive?.setTypeface(typeface1)
        // Connection checker used by the refresh button and by the "RunApi" check further down.
        cc = CheckConnection()
        mRipplePulseLayout!!.startRippleAnimation()
        // Every list scrolls horizontally and gets its own LinearLayoutManager, because a
        // RecyclerView rejects a layout manager that is already attached to another one.
        // setHasFixedSize tells each list that item changes do not alter its own size.
        recycle_event!!.setHasFixedSize(true)
        var layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycle_event!!.layoutManager = layoutManager
        recycle_coures!!.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recycle_coures!!.layoutManager = layoutManager
        recyclerView_live!!.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recyclerView_live!!.layoutManager = layoutManager
        recyclerViewpurcheds!!.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recyclerViewpurcheds!!.layoutManager = layoutManager
        recyclerViewmclass!!.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL, false
        )
        recyclerViewmclass!!.layoutManager = layoutManager
        // The default Realm is opened here. That must happen before the slider query below and
        // before getDataEvent, get_greeting and PaymenUpdateCheck, which all dereference realm
        // with !!.
        realm = Realm.getDefaultInstance()
        // With nested scrolling off, these horizontal lists do not dispatch nested scroll events
        // to the parent they sit in.
        recycle_coures!!.isNestedScrollingEnabled = false
        recycle_event!!.isNestedScrollingEnabled = false
        recyclerView_live!!.isNestedScrollingEnabled = false
        recyclerViewpurcheds!!.isNestedScrollingEnabled = false
        recyclerViewmclass!!.isNestedScrollingEnabled = false
        // The rotate animation spins the refresh button from launch; repeatCount is set to
        // INFINITE on the loaded animation object.
        val animation = AnimationUtils.loadAnimation(this, R.anim.rotate)
        refresh_button!!.startAnimation(animation)
        animation.repeatCount = Animation.INFINITE
        animation.start()
        // When online, a tap restarts the spin and runs Statuscheck 500 ms later through a Handler
        // on the main looper. When offline, it opens NoInternetActivity instead and makes no
        // request.
        refresh_button!!.setOnClickListener(View.OnClickListener {
            if (cc!!.checkConnection(applicationContext)) {
                val animation = AnimationUtils.loadAnimation(this, R.anim.rotate)
                refresh_button!!.startAnimation(animation)
                val handler = Handler()
                handler.postDelayed({ Statuscheck() }, 500)
            } else {
                startActivity(Intent(applicationContext, NoInternetActivity::class.java))
                Animatoo.animateSlideLeft(this)
            }
        })
        // Tapping the header area opens ProfileActivity with the slide-left transition.
        info_ll!!.setOnClickListener {
            startActivity(Intent(this, ProfileActivity::class.java))
            Animatoo.animateSlideLeft(this)
        }

        refresh!!.typeface = typeface1
        good_morn_text!!.typeface = typeface1
        // Top-level events have isParent "0". The slider click handler keeps this result and reads
        // result[position] when a slide is tapped, so the third slide maps to result[2].
        val result = realm!!.where(AllEventModel::class.java).equalTo("isParent", "0").findAll()
        for (i in 0..result.size - 1) {
            val event_img = result.get(i)!!.event_img
            result.get(i)!!.event_id

            slider.add(SlideModel(event_img))
        }


        imageSlider!!.setImageList(slider)
        imageSlider!!.startSliding(17000000)
        // ChekcSubCar reads only the event id and name, so passing event_name as its first
        // argument does not change where the tap leads.
        imageSlider!!.setItemClickListener(object: ItemClickListener{
            override fun onItemSelected(position: Int) {
                   ChekcSubCar(result[position]!!.event_name,result[position]!!.event_id,result[position]!!.event_name)

            }
        })

        // These four calls run in order on the main thread. Only the upload that PaymenUpdateCheck
        // starts finishes later, in its Retrofit callback.
        PaymenUpdateCheck()
        getDataEvent()
        get_greeting()
        updateYoutubeDL()

        key_status = this.getIntent().getStringExtra("Payment_Done")

        // String?.equals returns false for a null receiver, so starting without the extra skips
        // the automatic status check. With "RunApi" and a connection, Statuscheck runs after 1000
        // ms.
        if (key_status.equals("RunApi")) {
            if (cc!!.checkConnection(applicationContext)) {
                val handler = Handler()
                handler.postDelayed({ Statuscheck() }, 1000)
            } else {
                startActivity(Intent(applicationContext, NoInternetActivity::class.java))
                Animatoo.animateSlideLeft(this)
            }

        }
        // The view-all labels open EcourseActivity, OurEventsActivity and
        // ViewAllMclassRoomActivity, each with the slide-left transition.
        viewalltwo!!.setOnClickListener {

            startActivity(Intent(this, EcourseActivity::class.java))
            Animatoo.animateSlideLeft(this) }

        viewallthree!!.setOnClickListener {

            startActivity(Intent(this, OurEventsActivity::class.java))
            Animatoo.animateSlideLeft(this) }

        viewallfour!!.setOnClickListener {

            // Event_detail reads "img_id": the first Live event's, as the Live tiles pass theirs.
            if (events_live.isNotEmpty()) {
                startActivity(Intent(this, Event_detail::class.java).putExtra("img_id", events_live[0].event_id.toString()))
                Animatoo.animateSlideLeft(this)
            } }

        viewallfive!!.setOnClickListener {

            startActivity(Intent(this, ViewAllMclassRoomActivity::class.java))
            Animatoo.animateSlideLeft(this) }

        // Each tap opens a new search dialog with its own adapter variable and listening flag, so
        // the item touch listener is attached at most once per dialog however many characters are
        // typed.
        searchicon?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
            var dataAdapter: Adapter? = null
            var listening = false
            val dialog = Dialog(this@DashBoardActivity)
            dialog.setContentView(R.layout.search_dailoag)
            dialog.show()
            // The window size is applied after show: full width, with the height wrapping the
            // content.
            dialog.window!!.setLayout(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )

            // view is the result list, and view3 is the Lottie animation shown while nothing has
            // been typed.
            val view = dialog.findViewById(R.id.more_event_detail_recyclerview) as RecyclerView
            val view3 =
                dialog.findViewById(R.id.sarch_dialog) as LottieAnimationView

            val edit = dialog.findViewById(R.id.search_text) as EditText

            // Until the first text change, the Lottie animation is shown and the result list stays
            // hidden.
            view3.visibility = View.VISIBLE
            view.visibility = View.GONE
            view.layoutManager = LinearLayoutManager(this@DashBoardActivity)
            edit.typeface = typeface1

            edit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {

                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                // Runs on every edit and rebuilds searcharraypojo from three Realm queries in a
                // fixed order: non-Offline events, then Offline events, then class-room items,
                // each sorted by ascending id.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    try {
                        realm = Realm.getDefaultInstance()
                        // Clearing the MclassRoomArray field has no effect on the loop below. That
                        // loop reads the local result of the same name, which shadows the field.
                        MclassRoomArray.clear()
                        searcharraypojo.clear()
                        // like with "*$s*" matches the typed text anywhere in the name and ignores
                        // case, so typing "sale" finds "Year-End SALES". An empty query becomes
                        // "**", which matches every non-null name.
                        val event_course = realm!!.where(AllEventModel::class.java)
                            .sort("event_id", Sort.ASCENDING).like(
                                "event_name",
                                "*$s*",
                                Case.INSENSITIVE
                            ).and().notEqualTo("event_type", "Offline").findAll()
                        val events = realm!!.where(AllEventModel::class.java)
                            .sort("event_id", Sort.ASCENDING).like(
                                "event_name",
                                "*$s*",
                                Case.INSENSITIVE
                            ).and().equalTo("event_type", "Offline").findAll()
                        // The class-room search matches heading_name and keeps only rows whose
                        // content_for is "You" and whose content_status is "1"; all conditions are
                        // combined with AND.
                        val MclassRoomArray = realm!!.where(MclassroomRealmmodel::class.java)
                            .sort("id", Sort.ASCENDING).like(
                                "heading_name",
                                "*$s*",
                                Case.INSENSITIVE
                            ).and().equalTo("content_for", "You").equalTo("content_for", "You")
                            .and().equalTo("content_status", "1").findAll()

                        // The adapter wraps the same list object that the loops below fill, so
                        // notifyDataSetChanged at the end makes it draw the new rows.
                        dataAdapter = Adapter(this@DashBoardActivity, searcharraypojo)
                        for (i in 0..event_course.size - 1) {
                            // Each event becomes a search row carrying id, title, image, type,
                            // start date, location, schedule and itinerary, which the click
                            // handler later passes on as extras.
                            val ref = SearchArrayPojo()
                            ref.event_id=(event_course[i]!!.event_id)
                            ref.title=(event_course[i]!!.event_name)
                            ref.img_url=(event_course[i]!!.event_img)
                            ref.event_type=(event_course[i]!!.event_type)
                            ref.date=(event_course[i]!!.start_date)
                            // isParent is copied only when it is "0"; any other value leaves the
                            // row's isParent as SearchArrayPojo initialises it. The Offline click
                            // branch then chooses between SubEventDetail and Event_detail by
                            // whether that field is null or empty.
                            if (event_course[i]!!.isParent=="0".toString()){
                                ref.isParent=(event_course[i]!!.isParent)
                            }
                            // The string template turns a null image_path into the text "null"
                            // rather than a null value.
                            ref.image_path=("${event_course[i]!!.image_path}")
                            ref.location_link=(event_course[i]!!.location_link)
                            ref.event_schadule=(event_course[i]!!.schedule)
                            ref.event_itinerary=(event_course[i]!!.itinerary)

                            searcharraypojo.add(ref)
                        }
                        for (i in 0..events.size - 1) {
                            val ref = SearchArrayPojo()
                            ref.event_id=(events[i]!!.event_id)
                            ref.title=(events[i]!!.event_name)
                            ref.img_url=(events[i]!!.event_img)
                            ref.event_type=(events[i]!!.event_type)
                            ref.date=(events[i]!!.start_date)
                            if (events[i]!!.isParent=="0".toString()){
                                ref.isParent=(events[i]!!.isParent)
                            }
                            ref.image_path=("${events[i]!!.image_path}")
                            ref.location_link=(events[i]!!.location_link)
                            ref.event_schadule=(events[i]!!.schedule)
                            ref.event_itinerary=(events[i]!!.itinerary)
                            searcharraypojo.add(ref)
                        }
                        // Class-room rows put their heading, description, content_type and action
                        // into the event-shaped fields, and set no event_type here.
                        for (i in 0..MclassRoomArray.size - 1) {
                            val ref = SearchArrayPojo()
                            ref.event_id=(MclassRoomArray[i]!!.id)
                            ref.date=(MclassRoomArray[i]!!.edate)
                            ref.title=(MclassRoomArray[i]!!.heading_name)
                            ref.description=(MclassRoomArray[i]!!.heading_description)
                            ref.speaker_name=(MclassRoomArray[i]!!.content_type)
                            ref.image_thumbnail=(MclassRoomArray[i]!!.action)
                            searcharraypojo.add(ref)
                        }

                        // Once results exist, the animation is hidden and the list is shown with
                        // the fresh adapter.
                        view3.visibility = View.GONE
                        view.visibility = View.VISIBLE
                        view.adapter = dataAdapter
                        // The touch listener is added on the first keystroke only; on later
                        // keystrokes the flag keeps a second listener from being stacked on the
                        // same list.
                        if (!listening) view.addOnItemTouchListener(
                            RecyclerTouchListener(this@DashBoardActivity, view,
                                object : RecyclerTouchListener.ClickListener {
                                    override fun onClick(view: View, i: Int) {
                        // Routing depends on event_type. "You" does nothing, "Online" and "Live"
                        // open Event_detail with the event's details, and "Offline" depends on
                        // isParent. Rows with another event_type, or none, fall through without
                        // action.
                        if (searcharraypojo.get(i).event_type == "You") {

                        } else if (searcharraypojo[i].event_type == "Online") {
                            startActivity(
                                Intent(
                                    this@DashBoardActivity,
                                    Event_detail::class.java
                                )
                                    .putExtra("img_id", searcharraypojo.get(i).event_id.toString())
                                    .putExtra(
                                        "event_itinerary", searcharraypojo
                                            .get(i).event_itinerary
                                    )
                                    .putExtra(
                                        "event_schadule", searcharraypojo
                                            .get(i).event_schadule
                                    )
                                    .putExtra(
                                        "event_img", searcharraypojo
                                            .get(i).img_url
                                    )
                                    .putExtra(
                                        "event_detail", searcharraypojo
                                            .get(i).event_detail
                                    )
                                    .putExtra(
                                        "date",
                                        searcharraypojo.get(i).date
                                    )
                                    .putExtra(
                                        "link",
                                        searcharraypojo.get(i).location_link
                                    )
                                    .putExtra(
                                        "event_title",
                                        searcharraypojo.get(i).title
                                    ))
                        } else if (searcharraypojo[i].event_type == "Offline") {

                            // A non-empty isParent leads to SubEventDetail with just the id and
                            // name; the loops above copy isParent only when it is "0". Otherwise
                            // Event_detail receives the schedule, itinerary, image, id and title.
                            if (!searcharraypojo[i].isParent.isNullOrEmpty()) {
                                startActivity(
                                    Intent(
                                        this@DashBoardActivity
                                        ,
                                        SubEventDetail::class.java
                                    ).putExtra("img_id", searcharraypojo[i].event_id.toString()).putExtra(
                                        "event_name",
                                        searcharraypojo[i].title
                                    )
                                )
                                Log.e("id", searcharraypojo[i].event_id.toString() + "")
                            } else {
                                startActivity(
                                    Intent(
                                        this@DashBoardActivity
                                        ,
                                        Event_detail::class.java
                                    )
                                        .putExtra("event_schadule", searcharraypojo[i].event_schadule)
                                        .putExtra("event_itinerary", searcharraypojo[i].event_itinerary)
                                        .putExtra("event_img", searcharraypojo[i].img_url)
                                        .putExtra("img_id", searcharraypojo[i].event_id.toString())
                                        .putExtra("event_title", searcharraypojo[i].title)

                                )
                              Log.e("id", searcharraypojo[i].event_id.toString() + "")
                            }

                        } else if (searcharraypojo[i].event_type == "Live") {
                            // Live rows send the same extras as Online rows, except event_detail.
                            startActivity(
                                Intent(this@DashBoardActivity , Event_detail::class.java)

                                    .putExtra("img_id", searcharraypojo.get(i).event_id.toString())
                                    .putExtra(
                                        "event_itinerary", searcharraypojo
                                            .get(i).event_itinerary
                                    )
                                    .putExtra(
                                        "event_schadule", searcharraypojo
                                            .get(i).event_schadule
                                    )
                                    .putExtra(
                                        "event_img", searcharraypojo
                                            .get(i).img_url
                                    )
                                    .putExtra(
                                        "date", searcharraypojo
                                            .get(i).date
                                    )
                                    .putExtra(
                                        "link",
                                        searcharraypojo.get(i).location_link
                                    )
                                    .putExtra(
                                        "event_title",
                                        searcharraypojo.get(i).title
                                    ))

                        }
                    }

                    override fun onLongClick(view: View, position: Int) {}
                })
                        )
                        listening = true
                        // Redraws the list from the rebuilt rows.
                        dataAdapter!!.notifyDataSetChanged()

                    } catch (e1: Exception) {
                        // Any exception during a search is only printed; the dialog keeps whatever
                        // state it had reached.
                        e1.printStackTrace()
                    }

                }
            })
            }
        })

        // The two toggles swap the highlight and replace the class-room adapter, using the shared
        // realm. This one lists content_for "ZCRT" rows; the other lists content_for "You" rows of
        // content_type "Video". Both sort by ascending id.
        ztt!!.setOnClickListener {
            ztt!!.setBackgroundResource(R.drawable.squar)
            mctt!!.setBackgroundResource(R.color.white)
            mctt!!.setTextColor(R.color.black)
            val results = realm!!.where(MclassroomRealmmodel::class.java)
                .equalTo("content_for", "ZCRT")
                .sort("id", Sort.ASCENDING).findAll()
            MclassRoom_Adapter = MclassRoomAdapter(this, results)
            recyclerViewmclass!!.adapter = MclassRoom_Adapter
        }

        mctt!!.setOnClickListener {
            ztt!!.setTextColor(R.color.black)
            mctt!!.setBackgroundResource(R.drawable.squar)
            ztt!!.setBackgroundResource(R.color.white)
            val results = realm!!.where(MclassroomRealmmodel::class.java)
                .equalTo("content_for", "You").equalTo("content_type", "Video")
                .sort("id", Sort.ASCENDING).findAll()
            MclassRoom_Adapter = MclassRoomAdapter(this, results)
            recyclerViewmclass!!.adapter = MclassRoom_Adapter
        }

        checkInAppUpdate()
        // Only the first license row is read. A product_status of "Demo" opens the M-ClassRoom
        // promotion dialog; with no row the value is null, which never equals "Demo".
        val mclass=realm!!.where(MclassLicensetatus::class.java).findFirst()
         if (mclass?.product_status=="Demo"){
             mclassroomdailog()
         }

    }


    private fun getDataEvent() {
        // Rebuilds every dashboard list from Realm. It runs in onCreate and again after a
        // successful sync in Storedata, so the lists are cleared first to keep each event from
        // being added twice.
        event_course.clear()
        events_live.clear()
        purchesdArray.clear()
        events.clear()
        var results = realm!!.where(AllEventModel::class.java).equalTo("event_type", "Offline")
            .sort("event_id", Sort.ASCENDING).findAll()
        for (i in 0 until results.size){
            // Only top-level events are listed, meaning isParent is null or "0". A row with
            // isParent "7" belongs under event 7 and is left out here.
            if (results[i]!!.isParent==null || results[i]!!.isParent=="0") {
                val modelclass = results[i] as AllEventModel
                events.add(modelclass)
            } }
        // The Offline section is hidden only when the query itself is empty. If every Offline row
        // is a child event, the section stays visible with an empty list.
        if (results.size==0){
            oureventlayout!!.visibility=View.GONE
        }
        results = realm!!.where(AllEventModel::class.java).equalTo("event_type", "Online")
            .sort("event_id", Sort.ASCENDING).findAll()
        for (i in 0 until results.size) {
            if (results[i]!!.isParent==null || results[i]!!.isParent=="0") {
                val modelclass = results[i] as AllEventModel
                event_course.add(modelclass)
            } }

        results = realm!!.where(AllEventModel::class.java).equalTo("event_type", "Live")
            .sort("event_id", Sort.ASCENDING).findAll()
        for (i in 0 until results.size){
            if (results[i]!!.isParent==null || results[i]!!.isParent=="0") {
                val modelclass = results[i] as AllEventModel
                events_live.add(modelclass)
            }
        }

        // Resets the toggle highlight to ztt on every rebuild.
        ztt!!.setBackgroundResource(R.drawable.squar)
        mctt!!.setBackgroundResource(R.color.white)
        mctt!!.setTextColor(R.color.black)
        realm!!.where(MclassLicensetatus::class.java).findAll().getOrNull(0)?.product_status.equals("Demo")
        // Default class-room list, newest id first: every row except those with content_for "ZCRT"
        // or content_type "Audio".
        val results2 = realm!!.where(MclassroomRealmmodel::class.java)
            .sort("id", Sort.DESCENDING)
            .notEqualTo("content_for", "ZCRT").and()
            .notEqualTo("content_type","Audio")
            .findAll()

        results2.size

        // Purchased events, sorted by ascending id; with none stored, the purchased section is
        // hidden.
        val results5 = realm!!.where(CustomerEventModel::class.java)
                .sort("event_id", Sort.ASCENDING).findAll()
        if (results5 == null || results5.size == 0) {
            purchedlayout?.visibility = View.GONE

        } else {
            purchedlayout?.visibility = View.VISIBLE


            // Keep only purchased events that still exist and have not ended yet
            for (i in 0 until results5.size) {
                // A purchase is kept only when its event_id still exists among the cached events
                // and its end lies in the future.
                val result = realm!!.where(AllEventModel::class.java)
                    .equalTo("event_id", results5[i]!!.event_id).findAll()
                var end_date: String? = null
                var sdf1: SimpleDateFormat? = null
                var end_time: String? = null

                if (result.size > 0) {
                    // end_date1 is split at "T": "yyyy-MM-ddTHH:mm:ss" gives end_date "yyyy-MM-dd"
                    // and end_time "HH:mm:ss". A value with no "T" yields one element, and reading
                    // splitStr[1] then throws ArrayIndexOutOfBoundsException.
                    if (results5[i]!!.end_date1 != null) {
                          val str = results5[i]!!.end_date1
                        val splitStr =
                            str!!.split(Regex("T")).toTypedArray()
                        end_date = splitStr[0]
                        end_time = splitStr[1]

                    }

                    sdf1 = SimpleDateFormat("yyyy/MM/dd")
                    val currentDate = sdf1.format(Date())

                    var finilDate: Long = 0
                    try {
                        // The pieces are rejoined as "yyyy-MM-dd HH:mm:ss" and parsed in the
                        // default time zone. When end_date1 was null the text is "null null",
                        // parsing fails, finilDate stays 0 and the purchase counts as ended.
                        finilDate =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("$end_date $end_time").time
                        Log.i("===========", finilDate.toString())
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                    // Only an end strictly after the current time adds the purchase; an end equal
                    // to now, or earlier, is skipped.
                    if (System.currentTimeMillis() == finilDate) {

                    } else if (System.currentTimeMillis() > finilDate) {
                    } else {
                        val modelclass2 = results5[i] as CustomerEventModel
                        purchesdArray.add(modelclass2)
                    }

                }

            }
        }

        // The section is hidden again if the filtering removed every purchase.
        if(purchesdArray.size==0){
            purchedlayout?.visibility = View.GONE
        }

        // New adapters are created on every call, each over a list object rebuilt above, and the
        // class-room list starts from results2.
        dashboard_adapter = Offline_Event_adapter(this, events)
        recycle_event!!.adapter = dashboard_adapter

        live_event_adpater = Live_Event_adpater(this, events_live)
        recyclerView_live!!.adapter = live_event_adpater

        onlin_event_adpater = Onlin_Event_adpater(this, event_course)
        recycle_coures!!.adapter = onlin_event_adpater

        Purcheds_Adapter = PurchedsAdapter(this, purchesdArray)
        recyclerViewpurcheds!!.adapter = Purcheds_Adapter
        MclassRoom_Adapter = MclassRoomAdapter(this,results2)
        recyclerViewmclass!!.adapter = MclassRoom_Adapter

    }

    fun PaymenUpdateCheck() {
        // Uploads a payment stored locally with upload_flag 1, and only when a network is
        // available.
        if (Util.isNetworkEnabled(this)) {
            var status = ""
            var paymentdate = ""
            var orderid = ""
            var totalamount = ""
            var eventname = ""
            var PayResponse = ""
            var customer_id = 0
            var noofseat = 0
            var event_id = 0
            var type = 0
            var dealerid = 0
            var employeeid = 0
            var etype = ""
            var upload_flag = 0
            val res = realm!!.where(PayuMoneyModel::class.java).equalTo("upload_flag", 1).findAll()
            // Each pass overwrites the same locals, so only the last flagged row is uploaded per
            // call: with three pending rows, the third row's values are sent.
            for (i in 0 until res.size) {
                customer_id = res[i]!!.customer_id
                dealerid = res[i]!!.dealerid
                employeeid = res[i]!!.employeeid
                type = res[i]!!.type
                noofseat = res[i]!!.noofseat
                event_id = res[i]!!.event_id
                status = res[i]!!.status
                paymentdate = res[i]!!.paymentdate
                orderid = res[i]!!.orderid
                totalamount = res[i]!!.totalamount
                eventname = res[i]!!.eventname
                PayResponse = res[i]!!.pay_response
                upload_flag = res[i]!!.upload_flag
                etype = res[i]!!.etype
            }

            // With no flagged rows, upload_flag stays 0 and no request is made.
            if (upload_flag == 1 ){
                // Builds a separate Retrofit client with its own base URL and a Gson converter,
                // rather than using APIClient.
                val retrofit= Retrofit.Builder()
                    .baseUrl("https://payments.example/api/Values/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                val api = retrofit.create(ApiInterface::class.java)
                // Arguments are positional and must follow the parameter order of paymetmodel.
                // totalamount fills three slots, and one slot gets the literal text "null".
                val raised =
                    api.paymetmodel(customer_id,event_id,paymentdate,status,orderid,totalamount,totalamount,totalamount,noofseat,
                        type,eventname,"null",dealerid,employeeid,etype,PayResponse)
                raised.enqueue(object : Callback<PaymentModel> {

                    override fun onResponse(call: Call<PaymentModel>, response: Response<PaymentModel>) {
                        if (response.isSuccessful) {
                            // The response body is reduced to [Success, Message]. The check below
                            // compares the status with "success" exactly, so "Success" counts as
                            // failure.
                            val params = response.body()?.let { listOf(it.Success, it.Message) }

                            // A null body gives -1, else two elements: element 0 is the status
                            // word (Success) and element 1 the message or reference (Message).
                            val result = params?.size ?: -1
                            val status = params?.get(0)

                            if (result == 2) {
                                if (status == "success") {
                                    val ag = params!![1]
                                    Log.e("Status ", ag)
                                    // On success, every PayuMoneyModel row with this event id is
                                    // deleted in a transaction on a fresh Realm instance, so the
                                    // payment is not uploaded again on the next launch.
                                    val realm1 = Realm.getDefaultInstance()
                                    realm1.beginTransaction()
                                    val del_orders =
                                        realm1.where(PayuMoneyModel::class.java).equalTo(
                                            "Event_id",
                                            event_id
                                        ).findAll().deleteAllFromRealm()
                                    realm1.commitTransaction()

                                } else {
                                    // A reply whose status is not "success" only logs its message,
                                    // and the row stays flagged for the next upload attempt.
                                    val msg = params?.get(1) as String
                                    Log.e("Error Payment ", msg)
                                }
                            }
                        }

                    }

                    // A failed call is ignored; the flagged row stays and is sent again the next
                    // time onCreate calls this method.
                    override fun onFailure(call: Call<PaymentModel>, t: Throwable) {
                    }
                })
            }

        }
    }

    fun Statuscheck() {
        val currentDateandTime =
            SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date())
        // Collects device details and hands them to checkmobile; the mobile number comes from the
        // last DeviceModel row.
        val results = realm!!.where(DeviceModel::class.java).findAll()
        for (i in 0 until results.size) {
            realm_mobile = results[i]!!.mobile
        }
        val telephonyManager =
            this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val permissionCheck =
            ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
        // Below Android 10, reading the IMEI needs READ_PHONE_STATE; without that grant the method
        // shows a toast and returns before any request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && permissionCheck != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Phone permission is required", Toast.LENGTH_SHORT).show()
            return
        }
        Log.e("bg_device_Brand", Build.MANUFACTURER)
        Log.e("bg_device_model", Build.MODEL)
        Log.e("android_ver", Build.VERSION.RELEASE)
        // From Android 10 on, ANDROID_ID is sent under "imeino" in place of the IMEI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            imei_no =  Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID)
        }else{
            imei_no = telephonyManager.imei
        }
        brand = Build.MANUFACTURER
        device_model = Build.MODEL
        device_mac = "03:00:00:00:00:00"
        device_ = Build.VERSION.RELEASE
        var pInfo: PackageInfo? = null
        try {
            // The package info supplies versionName, which is sent as "appvr".
            pInfo = packageManager.getPackageInfo(application.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        date = SimpleDateFormat("dd-MM-yyyy  HH:mm:ss").format(Date())
        val version_name: String? = pInfo!!.versionName
        val params = HashMap<String, String>()
        // Every value is unwrapped with !!. A null one, such as realm_mobile left null by a
        // missing DeviceModel row, throws NullPointerException here before any request is made.
        params["personalcontact"] = realm_mobile!!
        params["imeino"] = imei_no!!
        params["bg_device_brand"] = brand!!
        params["bg_device_model"] = device_model!!
        params["android_ver"] = device_!!
        params["device_mac"] = device_mac!!
        params["date"] = "12-12-2018 01:50:55"
        params["appvr"] = version_name!!
        // Ftoken goes through a template, so a missing token is sent as the text "null".
        params["fctoken"] = "$Ftoken"
        checkmobile(params)

    }

    fun checkmobile(map: Map<String, String>) {
        // A progress dialog with a transparent window covers the screen during the request. The
        // layout is inflated against the content root without attaching, so its layout parameters
        // resolve, and outside touches do not close it.
        val pD_view = findViewById<View>(android.R.id.content) as ViewGroup
        val dialogView = LayoutInflater.from(this).inflate(R.layout.progress_dailog, pD_view, false)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        val pd = builder.create()
        pd.setCanceledOnTouchOutside(false)
        pd.show()
        pd.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val calls = apiInterface!!.checkMobile(map)
        calls.enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                val result = response.body()
                // A null body, which Retrofit gives for non-2xx responses, just closes the dialog.
                if (result == null) {
                    pd.dismiss()
                    return
                }
                val obj = result.asJsonObject
                // toString on a Gson JsonPrimitive returns its JSON text. A numeric Status of 4
                // becomes "4" and matches below, while a string "4" becomes "\"4\"" with quotes
                // and matches none of the cases.
                val status = obj.getAsJsonPrimitive("Status").toString()
                if (Util.isNetworkEnabled(this@DashBoardActivity)) {
                    when {
                        // Status "0" to "3" send the user to LoginActivity and finish this screen,
                        // so Back does not return to it. Status "4" and "5" continue to Storedata
                        // with the same map.
                        response.isSuccessful -> when (status) {
                            "0" -> {
                                pd.dismiss()
                                val intent = Intent(this@DashBoardActivity , LoginActivity::class.java)
                                startActivity(intent)
                                finish()
                            }
                            "1" -> {
                                pd.dismiss()
                                val intent = Intent(this@DashBoardActivity , LoginActivity::class.java)
                                startActivity(intent)
                                finish()
                            }
                            "2" -> {
                                pd.dismiss()
                                val intent = Intent(this@DashBoardActivity , LoginActivity::class.java)
                                startActivity(intent)
                                finish()
                            }
                            "3" -> {
                                pd.dismiss()
                                val intent = Intent(this@DashBoardActivity , LoginActivity::class.java)
                                startActivity(intent)
                                finish()
                            }
                            "4" -> {
                                pd.dismiss()

                                Storedata(map)
                            }
                            "5" -> {
                                pd.dismiss()

                                Storedata(map)
                            }
                            else -> {
                            }
                        }
                    }
                } else {
                    pd.dismiss()
                }
            }

            // A network failure closes the dialog and shows a toast.
            override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                pd.dismiss()
                Toast.makeText(this@DashBoardActivity,"Something went wrong.........",Toast.LENGTH_SHORT).show()
            }
        })


    }
    fun Storedata(map:Map<String, String>) {
        // Posts the same device map to eventShow and waits behind its own progress dialog.
        val call = apiInterface!!.eventShow(map)
        val pD_view = findViewById<View>(android.R.id.content) as ViewGroup
        val dialogView = LayoutInflater.from(this).inflate(R.layout.progress_dailog, pD_view, false)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        val pd = builder.create()
        pd.setCanceledOnTouchOutside(false)
        pd.show()
        pd.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        call.enqueue(object : Callback<OtpCheck> {
            override fun onResponse(call1: Call<OtpCheck>, response: Response<OtpCheck>) {
                val data = response.body()
                // A null body closes the dialog and leaves the cache untouched.
                if (data == null) {
                    pd.dismiss()
                    return
                }
                // A separate Realm instance is opened for the version record, and a transaction is
                // begun only if none is already open on it.
                val realm = Realm.getDefaultInstance()
                if (!realm.isInTransaction) {
                    realm.beginTransaction()
                }
                val Status = data.isSuccess
                val eventDetails = data.eventDetails
                val customerData = data.customerData
                val customerEvent = data.customerEvent
                val intrested_event = data.eventIntrested
                val speaker = data.speaker
                val speakermap = data.getspeakermapp()
                val speakerReview = data.getSpeaker_review
                val audiovideo = data.mclassRoomslist
                val licenseStatus = data.licenseStatuses
                // After this step Version_app holds one row: all rows are deleted, then a single
                // row with the server's app version and current date is inserted. versioncheck
                // reads that version.
                realm.delete(Version_app::class.java)
                val final_date = data.getCurrentdate()
                val appversion = data.getAppversion()
                val version_app = Version_app()
                version_app.version=appversion
                version_app.date_sync=final_date
                realm.copyToRealm(version_app)
                // This transaction is committed and the instance closed before SaveData opens its
                // own, so the version record is stored even when isSuccess is false.
                realm.commitTransaction()
                realm.close()
                // Only a successful response caches the data, redraws the lists and rebuilds the
                // tabs.
                if (Status) {
                    SaveData(
                        eventDetails,
                        customerData,
                        customerEvent,
                        intrested_event,
                        speaker,
                        speakermap,
                        speakerReview,
                        audiovideo,
                        licenseStatus
                    )
                    pd.dismiss()
                    getDataEvent()
                    // Repeats the tab setup from onCreate with a fresh adapter.
                    // addOnPageChangeListener adds a second listener beside the one from onCreate,
                    // and both set the same indicator margin.
                    mTabs = findViewById<TabLayout>(R.id.tab)
                    mIndicator = findViewById(R.id.indicator)
                    mViewPager = findViewById<ViewPager>(R.id.viewPager)

                    val adapter = TabFragmentAdapter(supportFragmentManager)
                    adapter.addFragment(MClasroomFragment.newInstance()!!, "M-ClassRoom")
                    mViewPager!!.setAdapter(adapter)
                    mTabs!!.setupWithViewPager(mViewPager)
                    // The post again waits for layout before dividing the TabLayout width by the
                    // tab count.
                    mTabs!!.post(Runnable {
                        indicatorWidth = mTabs!!.getWidth() / mTabs!!.tabCount
                        val indicatorParams = mIndicator!!.layoutParams as FrameLayout.LayoutParams
                        indicatorParams.width = indicatorWidth
                        mIndicator!!.layoutParams = indicatorParams
                    })
                    mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {


                        }

                        override fun onPageScrolled(
                            pos: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                            val params =
                                mIndicator!!.layoutParams as FrameLayout.LayoutParams
                            // Multiply positionOffset with indicatorWidth to get translation
                            val translationOffset =
                                (positionOffset + pos) * indicatorWidth
                            params.leftMargin = translationOffset.toInt()
                            mIndicator!!.layoutParams = params
                        }

                        override fun onPageSelected(position: Int) {

                        }
                    })

                } else {
                    pd.dismiss()
                }
            }

            // A failed call only closes the dialog; the cached data stays as it was.
            override fun onFailure(call1: Call<OtpCheck>, t: Throwable) {
                pd.dismiss()
            }
        })
    }
    fun SaveData(
        eventDetails: List<OtpCheck.EventDetail>, customerData: List<OtpCheck.CustomerData>,
        customerEvents: List<OtpCheck.CustomerEvent>,
        intrested_events: List<OtpCheck.Intrested_event>,
        speakers: List<OtpCheck.Speaker>,
        speakermapps: List<OtpCheck.speakermapp>,
        speaker_reviews: List<OtpCheck.Speaker_review>,
        audiovideo: List<OtpCheck.MclassRoom>,
        licensestatus: List<OtpCheck.LicenseStatus>
    ) {
        val error = ArrayList<String>()
        val realm = Realm.getDefaultInstance()
        // All writes below share one transaction, committed and closed at the end, so an exception
        // thrown before then leaves nothing from this call committed.
        if (!realm.isInTransaction) {
            realm.beginTransaction()
        }
        // These six tables are emptied so they end up holding only what this response carries.
        // AllEventModel, CustomerDataModel and MclassroomRealmmodel are updated in place instead,
        // so their rows missing from the response remain.
        realm.delete(CustomerEventModel::class.java)
        realm.delete(MclassLicensetatus::class.java)
        realm.delete(Intrested::class.java)
        realm.delete(Speaker::class.java)
        realm.delete(Speaker_Review::class.java)
        realm.delete(Speakermapp::class.java)
        for (i in eventDetails.indices) {
            val modelclass = AllEventModel()
            modelclass.event_id=(eventDetails[i].eventId)
            modelclass.event_name=(eventDetails[i].eventName)
            val startdate = eventDetails[i].startDate
            var date: Date? = null
            try {
                val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.US)
                // startDate is expected as "dd/MM/yyyy" in the US locale; a value that does not
                // parse is printed and stored as a null start_date.
                date = sdf.parse(startdate)
            } catch (ex: ParseException) {
                ex.printStackTrace()
            }
            modelclass.start_date=(date)
            modelclass.end_date=(eventDetails[i].endDate)
            modelclass.address_1=(eventDetails[i].address1)
            modelclass.address_2=(eventDetails[i].address2)
            modelclass.location_link=(eventDetails[i].locationLink)
            modelclass.schedule=(eventDetails[i].sechudel)
            modelclass.itinerary=(eventDetails[i].itinerary)
            modelclass.edate=(eventDetails[i].edate)
            modelclass.event_img=(eventDetails[i].eventimg)
            modelclass.pincode=(eventDetails[i].pincode)
            modelclass.state_id=(eventDetails[i].stateId)
            modelclass.city_id=(eventDetails[i].cityId)
            modelclass.action=(eventDetails[i].action)
            modelclass.image_path=(eventDetails[i].image_path)
            modelclass.grndflr=(eventDetails[i].grndflr)
            modelclass.balcony=(eventDetails[i].balcony)
            modelclass.grndflrdisc=(eventDetails[i].grndflrdisc)
            modelclass.balconydisc=(eventDetails[i].balconydisc)
            modelclass.event_type=(eventDetails[i].event_type)
            modelclass.promo_vediolink=(eventDetails[i].promo_vediolink)
            modelclass.isParent=(eventDetails[i].isparent)

            // The lookup picks a plain insert for a new event id, and copyToRealmOrUpdate to
            // overwrite the stored row for an existing one.
            val results =
                realm.where(AllEventModel::class.java).equalTo("event_id", eventDetails[i].eventId)
                    .findFirst()
            if (results == null) {
                realm.copyToRealm(modelclass)

            } else {

                realm.copyToRealmOrUpdate(modelclass)
            }


        }


        for (i in customerData.indices) {
            val modelclass = CustomerDataModel()
            modelclass.customer_id=(customerData[i].customerid)
            modelclass.state_id=(customerData[i].stateid)
            modelclass.city_id=(customerData[i].cityid)
            modelclass.pincode=(customerData[i].pincode)
            modelclass.lic_branch_id=(customerData[i].licbranchid)
            modelclass.lic_division_entry_id=(customerData[i].licdivisionentryid)
            modelclass.personalcontact=(customerData[i].personalcontact)
            modelclass.homecontact=(customerData[i].homecontact)
            modelclass.emp_contact=(customerData[i].empcontact)
            modelclass.dealer_contact=(customerData[i].deacontact)
            modelclass.mdrttick=(customerData[i].mdrttick)
            modelclass.dealer_email=(customerData[i].deamail)
            modelclass.customer_name=(customerData[i].customername)
            modelclass.gender=(customerData[i].gender)
            modelclass.email_id=(customerData[i].emailid)
            modelclass.address=(customerData[i].address)
            modelclass.designation=(customerData[i].designation)
            modelclass.state_name=(customerData[i].statename)
            modelclass.city_name=(customerData[i].cityname)
            modelclass.birthdate=(customerData[i].birthdate)
            modelclass.marriagedate=(customerData[i].marriagedate)
            modelclass.category=(customerData[i].category)
            modelclass.profile_picture=(customerData[i].profilepicture)

            // When a profile picture URL is present, Glide downloads it as a bitmap and saveImage
            // writes it once it arrives. Both caches are bypassed, so every sync fetches it again,
            // and the request is tied to this activity's lifecycle.
            if (customerData[i].profilepicture!=null){
                Glide.with(this)
                    .asBitmap()
                    .load(customerData[i].profilepicture)
                    .diskCacheStrategy(DiskCacheStrategy.NONE) .placeholder(R.drawable.app_icon) .skipMemoryCache(true)
                    .into(object: CustomTarget<Bitmap>(){
                        override  fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            saveImage(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                    })

            }

            modelclass.branch_name=(customerData[i].branchname)
            modelclass.branch_code=(customerData[i].branchcode)
            modelclass.division=(customerData[i].division)
            modelclass.password=(customerData[i].password)
            modelclass.employee_name=(customerData[i].employeename)
            modelclass.dealer_name=(customerData[i].dealername)
            modelclass.efrom=(customerData[i].efrom)
            modelclass.edate=(customerData[i].edate)
            modelclass.website=(customerData[i].website)
            modelclass.maxdate=(customerData[i].maxdate)
            // The template stores a null auth_key as the text "null".
            modelclass.auth_key="${customerData[i].auth_key}"
            modelclass.dealerid=customerData[i].dealerid.toInt()
            modelclass.employeeid=customerData[i].employeeid.toInt()

            // Customer rows are written with copyToRealmOrUpdate, which replaces a stored row with
            // the same key.
            realm.copyToRealmOrUpdate(modelclass)
        }


        for (i in customerEvents.indices) {
            val modelclass = CustomerEventModel()
            // eventId and ticketNo are converted to match CustomerEventModel's Int event_id and
            // String ticket_id.
            modelclass.event_id=(customerEvents[i].eventId.toInt())
            modelclass.ticket_id=(customerEvents[i].ticketNo.toString())
            modelclass.seat_no=(customerEvents[i].seatNo)
            modelclass.event_name=(customerEvents[i].eventName)
            modelclass.start_date=(customerEvents[i].startDate)
            modelclass.end_date=(customerEvents[i].endDate)
            modelclass.location_link=(customerEvents[i].locationLink)
            modelclass.edate=(customerEvents[i].edate)
            modelclass.proecess_flag=(customerEvents[i].proecess_flag)
            modelclass.dealermobilel=(customerEvents[i].dealermobile)
            modelclass.dealername=(customerEvents[i].dealername)
            modelclass.employeemobile=(customerEvents[i].employeemobile)
            modelclass.employeename=(customerEvents[i].employeename)
            // end_date1 is the "T"-separated value that getDataEvent splits to decide whether a
            // purchase has ended.
            modelclass.end_date1=(customerEvents[i].end_date1)
            modelclass.start_date1=(customerEvents[i].start_date1)
            // The table was emptied at the start of this transaction, so these inserts meet no
            // stored rows.
            realm.copyToRealm(modelclass)

        }
        // Interest, speaker, mapping and review data go to OTPActivity.saveSpeakers, which
        // receives this realm while its transaction is still open.
        OTPActivity.saveSpeakers(realm, intrested_events, speakers, speakermapps, speaker_reviews)


            for (i in audiovideo.indices) {
                val modelclass = MclassroomRealmmodel()
                modelclass.id=(audiovideo[i].id)
                modelclass.heading_name=(audiovideo[i].heading_name)
                modelclass.heading_description=(audiovideo[i].heading_description)
                modelclass.content_type=(audiovideo[i].content_type)
                modelclass.content_for=(audiovideo[i].content_for)
                modelclass.content_status=(audiovideo[i].content_status)
                modelclass.demo_version=(audiovideo[i].demo_version)
                modelclass.license_version=(audiovideo[i].license_version)
                modelclass.saudiovideopath=(audiovideo[i].saudiovideopath)
                modelclass.publishdate=(audiovideo[i].publishdate)
                modelclass.enddate=(audiovideo[i].enddate)
                modelclass.edate=(audiovideo[i].edate)
                modelclass.action=(audiovideo[i].action)
                // publishdate is parsed as "dd-MMM-yyyy" in the US locale, so month names must be
                // English abbreviations. This parse has no catch, so a bad value throws out of
                // SaveData with the transaction still uncommitted.
                if (audiovideo[i].publishdate != null) {
                    val publishdate = audiovideo[i].publishdate
                    val dtStart = publishdate
                    val format = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
                    val date = format.parse(dtStart)
                    modelclass.setPublish_Date(date)
                }

                // Same choice as for events: an insert for a new id, copyToRealmOrUpdate for a
                // known one.
                val results_mclass_room = realm.where(MclassroomRealmmodel::class.java)
                    .equalTo("id", audiovideo[i].id).findFirst()
                if (results_mclass_room == null) {
                    realm.copyToRealm(modelclass)
                }
                else {
                    realm.copyToRealmOrUpdate(modelclass)
                }

            }
            // License rows are keyed by license_status_id; onCreate later reads the first of them
            // to decide whether to show the Demo dialog.
            for (i in licensestatus.indices) {
                val modelclass = MclassLicensetatus()
                modelclass.license_status_id=(licensestatus[i].licensestatusid)
                modelclass.licensekey_id=(licensestatus[i].licensekeyid)
                modelclass.cust_id=(licensestatus[i].custid)
                modelclass.device_id=(licensestatus[i].deviceid)
                modelclass.produce_code=(licensestatus[i].producecode)
                modelclass.product_status=(licensestatus[i].productstatus)
                modelclass.download_date=(licensestatus[i].downloaddate)
                modelclass.start_date=(licensestatus[i].startdate)
                modelclass.end_date=(licensestatus[i].enddate)
                modelclass.isactive=(licensestatus[i].isactive)
                val results_mclass_room =
                    realm.where(MclassLicensetatus::class.java)
                        .equalTo("license_status_id", licensestatus[i].licensestatusid).findFirst()
                if (results_mclass_room == null) {
                    realm.copyToRealm(modelclass)
                } else {
                    realm.copyToRealmOrUpdate(modelclass)
                }

            }


        // Commits every write from this call at once, then closes this instance.
        realm.commitTransaction()
        realm.close()
    }
    /**
     * Writes the bitmap to profile/My_profile.jpg under the app's files directory, replacing any
     * earlier file. Returns that path, or null when the folder could not be created.
     */
    private fun saveImage(image: Bitmap): String? { val storageDir = File(applicationContext.filesDir.absoluteFile.toString() + File.separator + "profile") ;
        var saved: Boolean
        saved = true
        if (!storageDir.exists()) {
            // mkdirs returns false when the folder could not be made, which skips the write and
            // returns null.
            saved = storageDir.mkdirs()
        }
        var fos: FileOutputStream? = null
        if (saved) {
            val imageFile = File(storageDir, "My_profile" + ".jpg")
            val savedImagePath: String = imageFile.getAbsolutePath()
            try {
                fos = FileOutputStream(imageFile)
                val  roundedrectBitmap  = getRoundedRectBitmap(Bitmap.createScaledBitmap(image, 300, 300, true), 100);
                // The downloaded bitmap is written as a JPEG at quality 100.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.close()
            } catch (e: Exception) {
                // A failed write is only printed; the path is still returned below.
                e.printStackTrace()
            }
            galleryAddPic(savedImagePath)
            return savedImagePath
        }
        return null
    }

    // Ask the media scanner to index the saved image
    private fun galleryAddPic(imagePath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val file = File(imagePath)
        val contentUri = Uri.fromFile(file)
        mediaScanIntent.data = contentUri
        sendBroadcast(mediaScanIntent)
    }

    fun getRoundedRectBitmap(bitmap: Bitmap?, pixels: Int): Bitmap? {
        var result: Bitmap? = null
        try {
            // Draws onto a transparent 400x400 ARGB_8888 canvas. A circle of radius 50 centred at
            // (50, 50) forms the mask, then SRC_IN keeps bitmap pixels only where that circle was
            // drawn. The top-left 200x200 of the input is copied to the same spot, so only its
            // corner inside the circle stays visible.
            result =
                Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            val paint = Paint()
            val rect = Rect(0, 0, 200, 200)
            paint.isAntiAlias = true
            canvas.drawARGB(0, 0, 0, 0)

            paint.color = -0xbdbdbe // 0xFF424242
            canvas.drawCircle(50f, 50f, 50f, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, rect, rect, paint)
            }
        } catch (e: NullPointerException) {
        } catch (e: OutOfMemoryError) {
        }

        return result
    }
    internal fun ChekcSubCar(parentid:String? , eventid: Int,event_name:String? ){

        // Child events store the parent's id as text in isParent, so eventid 7 looks for isParent
        // "7". Any child sends the user to SubEventDetail with the id and name; none opens
        // Event_detail with the id only. parentid is not read.
        val results = realm!!.where(AllEventModel::class.java).equalTo("isParent",eventid.toString()).findAll()

        if (results.size>0){
            val intent = Intent(this, SubEventDetail::class.java)
            intent.putExtra("img_id", eventid.toString())
            intent.putExtra("event_name",event_name)
            Log.e("id", eventid.toString() + "")
            startActivity(intent)
        }
        else{
            val intent = Intent(this, Event_detail::class.java)
            intent.putExtra("img_id", eventid.toString())
            Log.e("id", eventid.toString() + "")
            startActivity(intent)
        }
    }

    private fun get_greeting() {
        var customer_name = ""
        // The greeting uses the customer_name of the last CustomerDataModel row, or an empty name
        // when the table is empty.
        val results = realm!!.where(CustomerDataModel::class.java).findAll()
        for (i in 0 until results.size) {
            customer_name = results[i]!!.customer_name
        }
        // HH gives the hour from 0 to 23. Hours 0 to 11 give morning with a sunrise, 12 to 15
        // afternoon, 16 to 17 evening with a sunset, and 18 to 23 evening with the night icon. At
        // 17:40 the hour is 17, so the sunset image shows.
        val simpleDateFormat = SimpleDateFormat("HH")// 24 hour format
        val date2 = Date()
        val c = Calendar.getInstance()
        val time = simpleDateFormat.format(date2)
        val timeint = Integer.parseInt(time)
        if (timeint >= 0 && timeint < 12) {
            good_morn_text!!.text = "Good Morning \n $customer_name"
            good_morn!!.setImageResource(R.drawable.ic_sunrise)
        } else if (timeint >= 12 && timeint < 16) {
            good_morn_text!!.text = "Good Afternoon \n $customer_name"
            good_morn!!.setImageResource(R.drawable.ic_sun)
        } else if (timeint >= 16 && timeint < 18) {
            good_morn_text!!.text = "Good Evening \n$customer_name"
            good_morn!!.setImageResource(R.drawable.ic_sunset)
        } else if (timeint >= 18 && timeint < 24) {
            good_morn_text!!.text = "Good Evening \n$customer_name"
            good_morn!!.setImageResource(R.drawable.ic_night)
        }
    }

    private fun mClassRoom() {
        val call = apiInterface!!.mclassroom(
            "YOUR_AUTH_KEY",
            "110838", "14-01-2020%2013%3A33%3A24.707"
        )
        call.enqueue(object : Callback<MclassRoomPojo> {

            override fun onResponse(
                call: Call<MclassRoomPojo>,
                response: Response<MclassRoomPojo>
            ) {

                // On a successful response the body is unwrapped with !!, which throws when it is
                // empty; nothing from it is stored.
                if (response.isSuccessful) {

                    val params = response.body()!!


                    val primary = response.body()

                    for (i in 0 until primary!!.audiovideo.size) {

                    }


                }
            }

            override fun onFailure(call: Call<MclassRoomPojo>, t: Throwable) {


            }
        })
    }

    /**
     * NetworkChangeReceiver calls this on an object it constructs, not on the shown screen, so it
     * only reports the state.
     */
    fun changeTextStatus(isConnected: Boolean) {
        Log.i("DashBoardActivity", "Network connected: $isConnected")
    }

    override fun onBackPressed() {
        // Back asks for confirmation first. The dialog cannot be cancelled, and only Yes passes on
        // to the default back handling, which closes this screen.
        AlertDialog.Builder(this)
            .setMessage("Are you sure you want to exit?")
            .setCancelable(false)
            .setPositiveButton("Yes") { _, _ -> super.onBackPressed() }
            .setNegativeButton("No", null)
            .show()
    }

    fun versioncheck() {
        val version_name: String?
        var version_app = ""
        // Compares the installed versionName with the last Version_app row, which Storedata
        // writes. Any difference shows the update prompt, including an empty table, which leaves
        // version_app as "".
        val version_results = realm!!.where(Version_app::class.java).findAll()
        version_app = ""
        for (i in 0 until version_results.size) {
            version_app = version_results[i]!!.version
        }

        var pInfo: PackageInfo? = null
        try {
            pInfo = application.packageManager.getPackageInfo(application.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        version_name=(pInfo!!.versionName)
        if (version_name != version_app) {
            val message = "New Version  $version_name  Available For Download Please Click On Update Now."
            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Update Now"
                ) { dialog, id ->
                    if (Util.isNetworkEnabled(this)) {
                        try {
                            try {
                                val marketIntent =
                                    Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse("market://details?id=$packageName")
                                    )
                                startActivity(marketIntent)
                            } catch (anfe: ActivityNotFoundException) {
                                val otherMarketIntent =
                                    Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                                    )
                                startActivity(otherMarketIntent)
                            }

                        } catch (e: Exception) {
                            Log.e("Error Download ", e.message!!)
                        }

                    }else{

                        Util.showAlert(this)
                    }
                }
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }
    }

    private fun checkInAppUpdate() {
        // Asks Play Core for the current update info. handleUpdate runs only when that task
        // succeeds, so a failed lookup shows nothing.
        val appUpdateManager = AppUpdateManagerFactory.create(this.baseContext)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener {
            handleUpdate(
                appUpdateManager,
                appUpdateInfoTask
            )
        }
    }

    private fun handleUpdate(
        appUpdateManager: AppUpdateManager,
        appUpdateInfoTask: Task<AppUpdateInfo>
    ) {
        // The constant, not the update info, picks the flow; any value other than the two
        // AppUpdateType constants does nothing.
        when (APP_UPDATE_TYPE_SUPPORTED) {
            AppUpdateType.IMMEDIATE -> { // The screen intercepts user interaction until the user takes action on the update flow.
                handleImmediateUpdate(appUpdateManager, appUpdateInfoTask)
            }
            AppUpdateType.FLEXIBLE -> {
                handleFlexibleUpdate(appUpdateManager, appUpdateInfoTask)
            }
            else -> {
            }
        }
    }

    private fun handleFlexibleUpdate(
        appUpdateManager: AppUpdateManager,
        appUpdateInfoTask: Task<AppUpdateInfo>
    ) {
        // Shows a custom UPDATE/LATER dialog first. UPDATE checks again that an update is
        // available or already under way, and that the flexible type is allowed, before
        // setUpdateAction runs.
        val pD_view =
            findViewById<View>(android.R.id.content) as ViewGroup
        val dialogView =
            LayoutInflater.from(this).inflate(R.layout.alertbox,pD_view, false)
        val builder = AlertDialog.Builder(this)
        val imageIcon =
            dialogView.findViewById<View>(R.id.imageIcon) as ImageView
        val btnYes =
            dialogView.findViewById<View>(R.id.buttonOk) as TextView
        btnYes.text = "UPDATE"
        val btnNo =
            dialogView.findViewById<View>(R.id.buttonCancel) as TextView
        btnNo.visibility = View.VISIBLE
        btnNo.text = "LATER"
        val tvTitle =
            dialogView.findViewById<View>(R.id.txtVwTitle) as TextView
        val tvMessage =
            dialogView.findViewById<View>(R.id.txtAlertMessage) as TextView
        builder.setView(dialogView)
        val alertDialog = builder.create()
        alertDialog.show()
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        imageIcon.setImageResource(R.drawable.update)
        tvTitle.text = "Update the App!"
        tvMessage.text = "Update the App now?"
        btnYes.setOnClickListener {
            alertDialog.dismiss()
            if ((appUpdateInfoTask.result.updateAvailability() ==
                        UpdateAvailability.UPDATE_AVAILABLE
                        || appUpdateInfoTask.result.updateAvailability() ==
                        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) &&
                appUpdateInfoTask.result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                setUpdateAction(appUpdateManager, appUpdateInfoTask)
            }
        }
        btnNo.setOnClickListener { alertDialog.dismiss() }
    }

    private fun setUpdateAction(
        appUpdateManager: AppUpdateManager,
        appUpdateInfoTask: Task<AppUpdateInfo>
    ) {
            appUpdateManager.registerListener(updateListener)
            // Once the update is DOWNLOADED, the listener shows a RESTART/LATER dialog. RESTART
            // repeats the availability check, then calls completeUpdate to install it.
            // unregisterListener runs after every state callback, whatever the status.
            updateListener =
                InstallStateUpdatedListener { installState ->
                    if (installState.installStatus() == InstallStatus.DOWNLOADED) {

                        val pD_view = findViewById<View>(android.R.id.content) as ViewGroup
                        val dialogView =
                            LayoutInflater.from(this).inflate(R.layout.alertbox,pD_view, false)
                        val builder = AlertDialog.Builder(this)
                        val imageIcon =
                            dialogView.findViewById<View>(R.id.imageIcon) as ImageView
                        val btnYes =
                            dialogView.findViewById<View>(R.id.buttonOk) as TextView
                        btnYes.text = "RESTART"
                        val btnNo =
                            dialogView.findViewById<View>(R.id.buttonCancel) as TextView
                        btnNo.visibility = View.VISIBLE
                        btnNo.text = "LATER"
                        val tvTitle =
                            dialogView.findViewById<View>(R.id.txtVwTitle) as TextView
                        val tvMessage =
                            dialogView.findViewById<View>(R.id.txtAlertMessage) as TextView
                        builder.setView(dialogView)
                        val alertDialog = builder.create()
                        alertDialog.show()
                        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        imageIcon.setImageResource(R.drawable.check)
                        tvTitle.text = "App Installed!"
                        tvMessage.text = "Please Restart the App!"
                        btnYes.setOnClickListener {
                            alertDialog.dismiss()
                            if ((appUpdateInfoTask.result.updateAvailability() ==
                                        UpdateAvailability.UPDATE_AVAILABLE
                                        || appUpdateInfoTask.result.updateAvailability() ==
                                        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) &&
                                appUpdateInfoTask.result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                            ) {
                                setUpdateAction(appUpdateManager, appUpdateInfoTask)
                                appUpdateManager.completeUpdate()
                            }
                        }
                        btnNo.setOnClickListener {
                            alertDialog.dismiss()
                        }
                    }
                    appUpdateManager.unregisterListener(updateListener)
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for REQUEST_UPDATE are handled, each with a toast; every result, handled or
        // not, is then passed to super.
        if (REQUEST_UPDATE == requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // With the constant at 1 the success toast reads "App Updated Successfully!";
                    // any other value shows "Update Started!".
                    if (APP_UPDATE_TYPE_SUPPORTED == 1) {
                        Toast.makeText(
                            applicationContext,
                            "App Updated Successfully!",
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        Toast.makeText(applicationContext, "Update Started!", Toast.LENGTH_LONG)
                            .show()
                    }
                }
                Activity.RESULT_CANCELED -> {
                    Toast.makeText(applicationContext, "Update Cancelled!", Toast.LENGTH_LONG).show()
                }
                // RESULT_IN_APP_UPDATE_FAILED is the Play Core result code for an update flow that
                // failed.
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    Toast.makeText(
                        applicationContext,
                        "In App Update Failed!",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun handleImmediateUpdate(
        appUpdateManager: AppUpdateManager,
        appUpdateInfoTask: Task<AppUpdateInfo>
    ) {
        // An immediate update starts when one is available or already in progress and the
        // immediate type is allowed. The flow reports back to onActivityResult with
        // REQUEST_UPDATE.
        if ((appUpdateInfoTask.result.updateAvailability() ==
                    UpdateAvailability.UPDATE_AVAILABLE
                    || appUpdateInfoTask.result
                .updateAvailability() ==
                    UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) &&
            appUpdateInfoTask.result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfoTask.result,
                AppUpdateType.IMMEDIATE,
                this,
                REQUEST_UPDATE
            )
        }
    }

    private fun updateYoutubeDL() {
    }

    fun mclassroomdailog() {
        // A borderless promotion dialog with a transparent window. The no-title feature is
        // requested before show, while the window content is not yet set up.
        val alertaDialogBuilder = AlertDialog.Builder(this).create()
        val inflater = layoutInflater
        val dialog = inflater.inflate(R.layout.mclass_room_dash_dialog, null)
        alertaDialogBuilder.setView(dialog)
        alertaDialogBuilder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertaDialogBuilder.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        alertaDialogBuilder.show()
        // The custom view is installed when the dialog is shown, so these lookups must come after
        // show; before it they would return null.
        val image = alertaDialogBuilder.findViewById<ImageView>(R.id.goProDialogImage)
        val cancle_dialog = alertaDialogBuilder.findViewById<ImageView>(R.id.dialog_cancle)



        alertaDialogBuilder.setOnShowListener {
            val bitmap = BitmapFactory.decodeResource(
                resources, R.drawable.mclass_room_dialog
            )
            // Resizes the image to keep the drawable's aspect ratio at the current width: a width
            // of 600 with a 1200x800 drawable gives a height of 600 * 800 / 1200 = 400.
            image!!.layoutParams = LinearLayout.LayoutParams(
                Math.round(image.width.toFloat()), Math.round(
                    image.width
                            * bitmap.height.toFloat() / bitmap.width
                )
            )

        }

        // Tapping the image opens ViewAllMclassRoomActivity and closes the dialog; the cancel icon
        // only closes it.
        if (image != null) {
            image.setOnClickListener {
                startActivity(
                    Intent(
                        this,
                        ViewAllMclassRoomActivity::class.java
                    )
                )
                Animatoo.animateSlideLeft(this)
                alertaDialogBuilder.dismiss()
            }
        }

        if (cancle_dialog != null) {
            cancle_dialog.setOnClickListener { alertaDialogBuilder.dismiss() }

        }
    }

    fun FToken() {

        // Initialises Firebase, then fetches the messaging token asynchronously. On success the
        // token is stored in Ftoken and Statuscheck runs with it; on failure only a warning is
        // logged and no status check follows.
        FirebaseApp.initializeApp(applicationContext)
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("TAG", "Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }

            // Get new FCM registration token
            Ftoken = task.result

            Statuscheck()

        })
    }
}

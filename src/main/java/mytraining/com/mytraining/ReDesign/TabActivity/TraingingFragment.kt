/*
 * Builds a training dashboard from the local Realm database and adds contact shortcuts for two
 * people. onCreateView binds every view and gives the four lists their layout managers. It then
 * calls getDataEvent, which fills the Offline, Online and Live event lists and a list of purchased
 * events that have not yet ended, and attaches an adapter to each list. Next it reads
 * CustomerDataModel rows into the name labels and the two phone-number fields, and whatsappCheck
 * shows the WhatsApp icons. The click listeners turn those numbers into dialer, SMS, WhatsApp or
 * Play Store intents. The order matters: getDataEvent and whatsappCheck dereference views with !!,
 * so all the findViewById calls must come first.
 */
package mytraining.com.mytraining.ReDesign.TabActivity

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blogspot.atifsoftwares.animatoolib.Animatoo

import io.realm.Realm
import io.realm.Sort

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import mytraining.com.mytraining.Adapter.Live_Event_adpater
import mytraining.com.mytraining.Adapter.Offline_Event_adapter
import mytraining.com.mytraining.Adapter.Onlin_Event_adpater
import mytraining.com.mytraining.Event_Detail.Event_detail
import mytraining.com.mytraining.R
import mytraining.com.mytraining.ReDesign.ECourses.EcourseActivity
import mytraining.com.mytraining.ReDesign.OurEvents.OurEventsActivity
import mytraining.com.mytraining.ReDesign.Purcheds.PurchedsActivity
import mytraining.com.mytraining.ReDesign.Purcheds.PurchedsAdapter
import mytraining.com.mytraining.RealmModel.AllEventModel
import mytraining.com.mytraining.RealmModel.CustomerDataModel
import mytraining.com.mytraining.RealmModel.CustomerEventModel
import mytraining.com.mytraining.RealmModel.MclassLicensetatus
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel

class TraingingFragment : Fragment() {

    /**
     * Opened in onCreateView with Realm.getDefaultInstance; every query in this class goes through
     * this single instance.
     */
    var realm: Realm? = null
    /**
     * Dealer contact number, taken from the last CustomerDataModel row in onCreateView and read
     * again on each click. If there are no rows it stays null, and the URIs are then built with
     * the text "null".
     */
    var Delarnumber: Long? = null
    /**
     * Employee contact number, filled the same way as Delarnumber and used by the franchisee call,
     * SMS and WhatsApp buttons.
     */
    var Employeenumber: Long? = null
    var dashboard_adapter: Offline_Event_adapter? = null
    var live_event_adpater: Live_Event_adpater? = null
    var onlin_event_adpater: Onlin_Event_adpater? = null
    var Purcheds_Adapter: PurchedsAdapter? = null
    /**
     * Top-level Online events, shown in recycle_coures.
     */
    var event_course: ArrayList<AllEventModel> = ArrayList()
    /**
     * Customer events that match a known AllEventModel and whose end time is still in the future;
     * shown in recyclerViewpurcheds.
     */
    var purchesdArray = ArrayList<CustomerEventModel>()
    /**
     * Top-level Offline events, shown in recycle_event.
     */
    var events: ArrayList<AllEventModel> = ArrayList()
    /**
     * Top-level Live events, shown in recyclerView_live; viewallfour also reads its first element.
     */
    var events_live: ArrayList<AllEventModel> = ArrayList()
    var typeface1: Typeface? = null
    var txt_event_name: TextView? = null
    var info_txt: TextView? = null
    var txt_event_company_representative_name: TextView? = null
    var company_representative_title: TextView? = null
    var franchisee_title: TextView? = null
    var viewallone: TextView? = null
    var viewalltwo: TextView? = null
    var viewallthree: TextView? = null
    var viewallfour: TextView? = null
    var recycle_event: RecyclerView? = null
    var recycle_coures: RecyclerView? = null
    var recyclerViewpurcheds: RecyclerView? = null
    var recyclerView_live: RecyclerView? = null
    var purchedlayout: LinearLayout? = null
    var oureventlayout: LinearLayout? = null
    var no_data_layout: RelativeLayout? = null
    var event_img_franchisee_call: ImageView? = null
    var event_img_franchisee_msg: ImageView? = null
    var event_img_franchisee_whatsapp: ImageView? = null
    var event_img_franchisee_whatsapp_bussnes: ImageView? = null
    var event_img_company_call: ImageView? = null
    var event_img_company_msg: ImageView? = null
    var event_img_company_whatsapp: ImageView? = null
    var event_img_company_whatsapp_busssens: ImageView? = null

    companion object {
        fun newInstance(): TraingingFragment {
            return TraingingFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_trainging, container, false)
        // context!! throws if the fragment is not attached; onCreateView runs only while it is
        // attached. Every label below reuses this one asset font.
        typeface1 = Typeface.createFromAsset(context!!.assets, "Andes-Rounded.otf")
        realm = Realm.getDefaultInstance()
        recycle_event = view.findViewById(R.id.recyclerView_event)
        recycle_coures = view.findViewById(R.id.recyclerView_course)
        recyclerView_live = view.findViewById(R.id.recyclerView_live)
        recyclerViewpurcheds = view.findViewById(R.id.recyclerView_purcheds)
        purchedlayout = view.findViewById(R.id.purched_layout)
        oureventlayout = view.findViewById(R.id.our_event_layout)
        no_data_layout = view.findViewById(R.id.no_data_layout)
        viewallone = view.findViewById(R.id.view_all_one)
        viewalltwo = view.findViewById(R.id.view_all_two)
        viewallthree = view.findViewById(R.id.view_all_three)
        viewallfour = view.findViewById(R.id.view_all_four)

        info_txt = view.findViewById(R.id.info_txt)
        txt_event_company_representative_name =
            view.findViewById(R.id.txt_event_company_representative_name)
        company_representative_title = view.findViewById(R.id.company_representative_title)
        franchisee_title = view.findViewById(R.id.franchisee_title)
        txt_event_name = view.findViewById(R.id.txt_event_name)

        event_img_franchisee_call = view.findViewById(R.id.event_img_franchisee_call)
        event_img_franchisee_msg = view.findViewById(R.id.event_img_franchisee_msg)
        event_img_franchisee_whatsapp = view.findViewById(R.id.event_img_franchisee_whatsapp)
        event_img_franchisee_whatsapp_bussnes =
            view.findViewById(R.id.event_img_franchisee_whatsapp_bussnes)
        event_img_company_call = view.findViewById(R.id.event_img_company_call)
        event_img_company_msg = view.findViewById(R.id.event_img_company_msg)
        event_img_company_whatsapp = view.findViewById(R.id.event_img_company_whatsapp)
        event_img_company_whatsapp_busssens =
            view.findViewById(R.id.event_img_company_whatsapp_busssens)
        viewallone?.typeface = typeface1
        viewalltwo?.typeface = typeface1
        viewallthree?.typeface = typeface1
        viewallfour?.typeface = typeface1

        info_txt?.typeface = typeface1
        franchisee_title?.typeface = typeface1
        company_representative_title?.typeface = typeface1
        txt_event_name?.typeface = typeface1
        txt_event_company_representative_name?.typeface = typeface1
        // Each RecyclerView gets its own LayoutManager, because a single manager cannot be shared
        // between two RecyclerViews.
        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycle_event!!.layoutManager = layoutManager
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it can skip a relayout of itself.
        recycle_coures!!.setHasFixedSize(true)
        val layoutManagers =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recycle_coures!!.layoutManager = layoutManagers

        recyclerView_live!!.setHasFixedSize(true)
        val layoutManagerlive =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView_live!!.layoutManager = layoutManagerlive

        // The purchased list scrolls vertically; the other three lists scroll horizontally.
        recyclerViewpurcheds!!.setHasFixedSize(true)
        val layoutManagerspurcheds =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerViewpurcheds!!.layoutManager = layoutManagerspurcheds
        // This must run after all views are bound, because getDataEvent dereferences the
        // RecyclerViews with !!.
        getDataEvent()

        // The first three view-all links each open a list activity with a slide-left transition.
        viewallone!!.setOnClickListener {
            startActivity(Intent(context, PurchedsActivity::class.java))
            Animatoo.animateSlideLeft(context)
        }
        viewalltwo!!.setOnClickListener {
            startActivity(Intent(context, EcourseActivity::class.java))
            Animatoo.animateSlideLeft(context)
        }
        viewallthree!!.setOnClickListener {
            startActivity(Intent(context, OurEventsActivity::class.java))
            Animatoo.animateSlideLeft(context)
        }
        viewallfour!!.setOnClickListener {
            // Event_detail reads "img_id": the first Live event's, as the Live tiles pass theirs.
            if (events_live.isEmpty()) return@setOnClickListener
            startActivity(Intent(context, Event_detail::class.java).putExtra("img_id", events_live[0].event_id.toString()))
            Animatoo.animateSlideLeft(context)
        }

        // Each row overwrites the labels and numbers, so the last row wins: with two rows, the
        // second row's names and numbers are shown. toString().toLong() throws
        // NumberFormatException if a contact is not numeric.
        val res = realm!!.where(CustomerDataModel::class.java).findAll()
        for (i in 0 until (res.size)) {
            txt_event_name!!.text = res[i]!!.employee_name
            txt_event_company_representative_name!!.text = res[i]!!.dealer_name
            Employeenumber = res[i]!!.emp_contact.toString().toLong()
            Delarnumber = res[i]!!.dealer_contact.toString().toLong()
        }
        // This call comes after the image views are bound, because it sets their visibility and
        // drawables.
        whatsappCheck()
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call. For
        // example, Employeenumber 9876543210 becomes "tel:9876543210".
        event_img_franchisee_call!!.setOnClickListener {
            val phone = Employeenumber.toString()
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone");
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent);
        }
        // An smsto: URI sent with ACTION_SENDTO opens an SMS app addressed to the employee. If no
        // app handles it, the toast is shown instead of a crash.
        event_img_franchisee_msg!!.setOnClickListener {
            try {
                val smsUri = Uri.parse("smsto:$Employeenumber")
                val intent = Intent(Intent.ACTION_SENDTO, smsUri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "SMS not sent", Toast.LENGTH_SHORT).show()
            }
        }
        event_img_franchisee_whatsapp!!.setOnClickListener {
            val smsNumber = "91" + Employeenumber
            if (whatsappInstalledOrNot("com.whatsapp")) {
                val sendIntent = Intent("android.intent.action.MAIN")
                sendIntent.component = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
                sendIntent.putExtra(
                    "jid",
                    PhoneNumberUtils.stripSeparators(smsNumber) + "@s.whatsapp.net"
                )
                startActivity(sendIntent)
            } else {
                val uri = Uri.parse("market://details?id=com.whatsapp")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show()
                startActivity(intent)
            }
        }
        // This is the same flow for the package com.whatsapp.w4b, which uses the same Conversation
        // class name.
        event_img_franchisee_whatsapp_bussnes!!.setOnClickListener {
            val smsNumber = "91" + Employeenumber
            if (whatsappInstalledOrNot("com.whatsapp.w4b")) {
                val sendIntent = Intent("android.intent.action.MAIN")
                sendIntent.component =
                    ComponentName("com.whatsapp.w4b", "com.whatsapp.Conversation")
                sendIntent.putExtra(
                    "jid",
                    PhoneNumberUtils.stripSeparators(smsNumber) + "@s.whatsapp.net"
                )
                startActivity(sendIntent)
            } else {
                val uri = Uri.parse("market://details?id=com.whatsapp.w4b")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show()
                startActivity(intent)
            }
        }

        // A View holds only one click listener, so these two calls replace the listeners set above
        // on the same two buttons; these are the ones that take effect.
        event_img_franchisee_call!!.setOnClickListener {
            val phone = Employeenumber.toString()
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone");
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent);
        }
        event_img_franchisee_msg!!.setOnClickListener {
            try {
                val smsUri = Uri.parse("smsto:$Employeenumber")
                val intent = Intent(Intent.ACTION_SENDTO, smsUri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "SMS not sent", Toast.LENGTH_SHORT).show()
            }
        }
        //////////////////// company Info////////////////////////////////
        event_img_company_msg!!.setOnClickListener {
            try {
                // The company buttons below use Delarnumber in place of Employeenumber but
                // otherwise follow the franchisee flows.
                val smsUri = Uri.parse("smsto:$Delarnumber")
                val sendIntent = Intent(Intent.ACTION_SENDTO, smsUri)
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context?.startActivity(sendIntent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "SMS not sent", Toast.LENGTH_SHORT).show()
            }
        }
        // This opens the dialer with the dealer number filled in, for example "tel:" followed by
        // the digits of Delarnumber.
        event_img_company_call!!.setOnClickListener {
            val phone = Delarnumber.toString()
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone");
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent);
        }
        // This builds the same "91"-prefixed jid for the dealer and targets the com.whatsapp.w4b
        // package.
        event_img_company_whatsapp_busssens!!.setOnClickListener {
            val smsNumber = "91" + Delarnumber
            if (whatsappInstalledOrNot("com.whatsapp.w4b")) {
                val sendIntent = Intent("android.intent.action.MAIN")
                sendIntent.component =
                    ComponentName("com.whatsapp.w4b", "com.whatsapp.Conversation")
                sendIntent.putExtra(
                    "jid",
                    PhoneNumberUtils.stripSeparators(smsNumber) + "@s.whatsapp.net"
                )
                startActivity(sendIntent)
            } else {
                val uri = Uri.parse("market://details?id=com.whatsapp.w4b")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show()
                startActivity(intent)
            }
        }
        // This builds the same "91"-prefixed jid for the dealer and targets the com.whatsapp
        // package.
        event_img_company_whatsapp!!.setOnClickListener {
            val smsNumber = "91" + Delarnumber
            if (whatsappInstalledOrNot("com.whatsapp")) {
                val sendIntent = Intent("android.intent.action.MAIN")
                sendIntent.component = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
                sendIntent.putExtra(
                    "jid",
                    PhoneNumberUtils.stripSeparators(smsNumber) + "@s.whatsapp.net"
                )
                startActivity(sendIntent)
            } else {
                val uri =
                    Uri.parse("market://details?id=com.whatsapp")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show()
                startActivity(intent)
            }
        }
        return view
    }

    /**
     * getPackageInfo throws NameNotFoundException when the given package is not installed, and
     * that is turned into false. pm!! throws if the fragment has no activity.
     */
    private fun whatsappInstalledOrNot(uri: String): Boolean {
        val pm: PackageManager? = activity?.packageManager
        var app_installed = false
        try {
            pm!!.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            app_installed = false
        }
        return app_installed
    }

    /**
     * The four lists are cleared first, so calling this again does not duplicate entries in the
     * adapters' backing lists.
     */
    private fun getDataEvent() {
        event_course.clear()
        events_live.clear()
        purchesdArray.clear()
        events.clear()
        // Offline events are sorted by event_id in ascending order. A row is kept only when
        // isParent is null or "0": for example, isParent "12" is skipped and "0" is kept.
        var res = realm!!.where(AllEventModel::class.java).equalTo("event_type", "Offline").sort("event_id", Sort.ASCENDING).findAll()
        for (i in res.indices) {
            // only top-level events (no parent or parent "0") are listed
            if (res[i]!!.isParent != null && res[i]!!.isParent != "0") {
                continue
            }
            val events_data = res[i] as AllEventModel
            events.add(events_data)
        }
        // The section is hidden only when there are no Offline rows at all. If every row is a
        // child, the section stays visible with an empty list.
        if (res == null || res.size == 0) {
            oureventlayout!!.visibility = View.GONE
        }


        // Online events use the same parent filter and fill event_course; no section visibility is
        // changed for them here.
        res = realm!!.where(AllEventModel::class.java).equalTo("event_type", "Online").sort("event_id", Sort.ASCENDING).findAll()
        for (i in res.indices) {
            if (res[i]!!.isParent != null && res[i]!!.isParent != "0") {
                continue
            }
            val events_data = res[i] as AllEventModel
            event_course.add(events_data)
        }


        // Live events use the same parent filter. Their order sets which event viewallfour opens,
        // namely the lowest event_id among the top-level rows.
        res = realm!!.where(AllEventModel::class.java).equalTo("event_type", "Live").sort("event_id", Sort.ASCENDING).findAll()
        for (i in res.indices) {
            if (res[i]!!.isParent != null && res[i]!!.isParent != "0") {
                continue
            }
            val events_data = res[i] as AllEventModel
            events_live.add(events_data)
        }



        // This requires at least one MclassLicensetatus row, because stackre[0] throws on an empty
        // result.
        val stackre = realm!!.where(MclassLicensetatus::class.java).findAll()
        val isdemo = stackre[0]!!.product_status.equals("Demo")

        val contentre = realm!!.where(MclassroomRealmmodel::class.java).sort("id", Sort.DESCENDING).notEqualTo("content_for", "ZCRT").and().notEqualTo("content_type", "Audio").findAll()
        var content_sizse = 0
        if (contentre != null) {
            content_sizse = contentre.size
        }

        // Purchased customer events are read in ascending event_id order. If any exist, the
        // section is shown first and may be hidden again after filtering.
        val customenventresult = realm!!.where(CustomerEventModel::class.java).sort("event_id", Sort.ASCENDING).findAll()
        if (customenventresult != null && customenventresult.size != 0) {
            if (purchedlayout != null)
                purchedlayout!!.visibility = View.VISIBLE
            for (i in 0 until customenventresult.size) {

                // A customer event counts only if an AllEventModel with the same event_id exists
                // locally.
                if (realm!!.where(AllEventModel::class.java).equalTo("event_id", customenventresult[i]!!.event_id).findAll().size > 0) {
                    var datestring: String? = null
                    var timestring: String? = null
                    var timestamp: Long = 0
                    // end_date1 holds date and time separated by "T"
                    if (customenventresult[i]!!.end_date1 != null) {
                        val string_time = customenventresult[i]!!.end_date1.split("T".toRegex()).toTypedArray()
                        datestring = string_time[0]
                        timestring = string_time[1]
                    }
                    val sf = SimpleDateFormat("yyyy/MM/dd")
                    val DateTmreFormate = sf.format(Date())
                    // "date time" is parsed as local time into epoch milliseconds. If end_date1
                    // was null, the text "null null" fails to parse and timestamp stays 0.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    try {
                        val mDate = sdf.parse("$datestring $timestring")
                        timestamp = mDate.time
                        Log.i("===========", timestamp.toString())
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }

                    // only events that have not ended yet are listed
                    if (System.currentTimeMillis() == timestamp) {
                        continue
                    } else if (System.currentTimeMillis() > timestamp) {
                        continue
                    } else {
                        purchesdArray.add(customenventresult[i]!! as CustomerEventModel)
                    }


                }
            }
        } else {
            // With no customer events at all, the purchased section is hidden and the empty-state
            // layout is shown.
            if (purchedlayout != null)
                purchedlayout!!.visibility = View.GONE
            if (no_data_layout != null)
                no_data_layout!!.visibility = View.VISIBLE
        }

        // Customer events may exist but all be filtered out; in that case the section is hidden
        // here as well.
        if (purchesdArray!!.size == 0)
            if (purchedlayout != null)
                purchedlayout!!.visibility = View.GONE
        // Adapters are built only after the lists are filled. They receive these same list
        // objects, which were cleared and refilled above.
        dashboard_adapter =
            Offline_Event_adapter(context, events)
        recycle_event!!.adapter = dashboard_adapter
        live_event_adpater = Live_Event_adpater(
            context,
            events_live
        )
        recyclerView_live!!.adapter = live_event_adpater
        onlin_event_adpater =
            Onlin_Event_adpater(context, event_course)
        recycle_coures!!.adapter = onlin_event_adpater
        // This is the final visibility decision. A non-empty purchased list shows its section and
        // info_txt; an empty one hides both and shows no_data_layout.
        if (purchesdArray != null && purchesdArray!!.size != 0) {
            if (purchedlayout != null)
                purchedlayout!!.visibility = View.VISIBLE
            info_txt?.visibility = View.VISIBLE
        } else {

            if (purchedlayout != null)
                purchedlayout!!.visibility = View.GONE
            info_txt?.visibility = View.GONE
            if (no_data_layout != null)
                no_data_layout!!.visibility = View.VISIBLE
        }

        Purcheds_Adapter = PurchedsAdapter(context, purchesdArray)
        recyclerViewpurcheds!!.adapter = Purcheds_Adapter
    }

    /**
     * This asks the package manager for activities that accept a text/plain ACTION_SEND. For each
     * match from com.whatsapp or com.whatsapp.w4b, the matching franchisee and company icons are
     * made visible and given that app's icon. One package can match more than once, which only
     * sets the same drawable again.
     */
    fun whatsappCheck() {
        val pName = "com.whatsapp"
        val pNameB = "com.whatsapp.w4b"

        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"

        // activity!! throws if the fragment is detached. An empty result leaves the icons as the
        // layout defines them.
        val infoList = activity?.packageManager!!.queryIntentActivities(sendIntent, 0)
        if (!infoList.isEmpty()) {
            for (info in infoList) {
                val packageInfo = info.activityInfo
                if (packageInfo.packageName == pName || packageInfo.packageName == pNameB) {
                    try {
                        if (packageInfo.packageName == pName) {
                            val iconwhataspp = activity?.packageManager!!.getApplicationIcon(pName)
                            event_img_franchisee_whatsapp!!.visibility = View.VISIBLE
                            event_img_company_whatsapp!!.visibility = View.VISIBLE

                            event_img_franchisee_whatsapp!!.setImageDrawable(iconwhataspp)
                            event_img_company_whatsapp!!.setImageDrawable(iconwhataspp)
                        }
                        if (packageInfo.packageName == pNameB) {
                            var iconwhataspp = activity?.packageManager!!.getApplicationIcon(pNameB)
                            event_img_franchisee_whatsapp_bussnes!!.visibility = View.VISIBLE
                            event_img_company_whatsapp_busssens!!.visibility = View.VISIBLE
                            event_img_franchisee_whatsapp_bussnes!!.setImageDrawable(iconwhataspp)
                            event_img_company_whatsapp_busssens!!.setImageDrawable(iconwhataspp)
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

}

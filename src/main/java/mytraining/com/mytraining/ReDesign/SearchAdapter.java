/*
 * Backs a RecyclerView that shows two kinds of search result in one list: event rows
 * (AllEventModel) and classroom rows (MclassroomRealmmodel). getItemViewType picks the row type
 * from each item's runtime class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it and wires the tap. A tapped event opens a sub-event list if any stored
 * event names it as parent, and otherwise opens the event detail screen. A tapped classroom row
 * goes through checkDate, which reads the stored license row and either opens the classroom video
 * screen or shows the subscription dialog built by customs_mclassRoomDailog. Every lookup goes
 * through the single Realm instance opened in the constructor.
 */
package mytraining.com.mytraining.ReDesign;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import mytraining.com.mytraining.Event_Detail.Event_detail;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.Activation.ActivationActivity;
import mytraining.com.mytraining.ReDesign.MclassRoom.MclasRoomLayoutActivity;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;
import mytraining.com.mytraining.RealmModel.MclassLicensetatus;
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel;
import mytraining.com.mytraining.SubCategoryDetail.SubEventDetail;

public class SearchAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder;
     * getItemViewType returns 0 for an item of any other class.
     */
    private static final int ALL_EVENT = 1;
    private static final int ALL_CLASS = 2;
    /**
     * Raw list mixing AllEventModel and MclassroomRealmmodel entries; its order is the display
     * order, and binding casts each entry to the class that getItemViewType detected.
     */
    ArrayList eventModels;
    Context context;
    /**
     * Overwritten on each event bind; when parsing fails it keeps whatever the previous bind left,
     * or null.
     */
    Date end_date;
    Typeface typeface1;
    /**
     * Shared by the bind code, the click handlers, checkDate and the dialog for all their queries.
     */
    Realm realm;

    public SearchAdapter(Context context, ArrayList eventModels) {
        this.eventModels = eventModels;
        this.context = context;
        // Loaded once here so that every bind reuses the same Typeface instead of reading the
        // asset again.
        typeface1 = Typeface.createFromAsset(context.getAssets(),"Andes-Rounded.otf");
        realm = Realm.getDefaultInstance();


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        if (viewType == ALL_EVENT) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ecourse_rv_layout, parent, false);
            return new AllEventViewHolder(view);
        } else if (viewType == ALL_CLASS) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mclassroom_search_rv, parent, false);
            return new AllClassViewHolder(view);
        }
        // Reached only for view type 0, meaning an item of neither model class.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Dispatches on the holder's class; this matches the item's class because getItemViewType
        // and onCreateViewHolder pair each model with its own holder.
        if (holder instanceof AllEventViewHolder) {
            final AllEventModel eventModel = (AllEventModel) eventModels.get(position);
            AllEventViewHolder allEventViewHolder = (AllEventViewHolder) holder;
            allEventViewHolder.dashboard_tv.setText(eventModel.getEvent_name());
            int mid = eventModel.getEvent_id();

            // Counts stored customer-event rows for this event id, but both outcomes hide the
            // label, so the count does not change what is shown.
            if (realm.where(CustomerEventModel.class).equalTo("event_id", mid).findAll().size() > 0) {
                allEventViewHolder.dashboard_tv_pre.setVisibility(View.GONE);
            } else {
                allEventViewHolder.dashboard_tv_pre.setVisibility(View.GONE);
            }

            // The start date is a Date and is formatted to day/month/year, while the end date is a
            // stored string and is shown as it is.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            String currentDateandTime = sdf.format(eventModel.getStart_date());


            SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
            try {
                // The parsed value is kept only in the end_date field; nothing on screen depends
                // on it.
                end_date = sdf1.parse(eventModel.getEnd_date());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            allEventViewHolder.dashboard_tv_et.setText("End Date:- " + eventModel.getEnd_date());
            allEventViewHolder.dashboard_tv_st.setText("Start Date:- " + currentDateandTime);

            allEventViewHolder.dashboard_tv.setTypeface(typeface1);
            allEventViewHolder.dashboard_tv_et.setTypeface(typeface1);
            allEventViewHolder.dashboard_tv_st.setTypeface(typeface1);
            allEventViewHolder.dashboard_tv.setTypeface(typeface1);


            String img = eventModel.getEvent_img();
            // Glide loads the image asynchronously into the recycled ImageView and replaces any
            // earlier request for that view, so a reused row does not show the previous image.
            Glide.with(context).load(img).into(allEventViewHolder.dashboard_iv);

            // The listener captures this row's final eventModel, and each rebind installs a new
            // listener, so a tap always uses the item now shown.
            allEventViewHolder.cardiview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String parentid = eventModel.getIsParent();
                    String event_name = eventModel.getEvent_name();
                    int id = eventModel.getEvent_id();
                    ChekcSubCar(parentid, id, event_name);
                }
            });

        } else if (holder instanceof AllClassViewHolder) {

            final MclassroomRealmmodel allmc = (MclassroomRealmmodel) eventModels.get(position);

            // An eleven-entry palette for the card backgrounds.
            String mColors[] = {"#FFC300", "#FF0000", "#44D012", "#B6285F", "#CC43FA", "#29C9FF", "#61FC02", "#DC013F", "#40E0D0", "#1ED634", "#FF489B"};

            AllClassViewHolder allClassViewHolder = (AllClassViewHolder) holder;
            allClassViewHolder.dashboard_tv.setText(allmc.getHeading_name());
            allClassViewHolder.dashboardtvpre.setText(allmc.getHeading_description());
            allClassViewHolder.dashboard_tv.setTypeface(typeface1);
            allClassViewHolder.dashboardtvpre.setTypeface(typeface1);

            // position % 8 yields 0 to 7, so only the first eight entries are ever picked; for
            // example position 10 gives index 2, "#44D012", and position 8 wraps back to
            // "#FFC300".
            String randomAndroidColor = mColors[position % 8];

            allClassViewHolder.cardiview.setCardBackgroundColor(Color.parseColor(randomAndroidColor));

            allClassViewHolder.cardiview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The id is passed as text because the classroom screen receives MCALid as a
                    // String extra.
                    String MCALid = String.valueOf(allmc.getId());
                    String headname = allmc.getHeading_name();
                    String headingdescruption = allmc.getHeading_description();
                    String videolink = allmc.getSaudiovideopath();


                    // Reads every license row, and the loop keeps only the last row's values, so
                    // the last stored row decides the status when several exist.
                    RealmResults<MclassLicensetatus> results = realm.where(MclassLicensetatus.class).findAll();
                    String product_status = null;
                    String strEndDate = null;
                    String strStartDate = null;

                    for (int j = 0; j < results.size(); j++) {
                        MclassLicensetatus statusDB = results.get(j);
                        product_status = statusDB.getProduct_status();
                        strEndDate = statusDB.getEnd_date();
                        strStartDate = statusDB.getStart_date();
                    }

                    final String demo_version = allmc.getDemo_version();


                    // Every branch passes the same five values to checkDate, which reads the
                    // license row again and makes the real routing choice.
                    if (product_status.equals("Demo")) {

                        if (allmc.getDemo_version().equals("N")) {

                            checkDate(MCALid, headname, headingdescruption, videolink, demo_version);

                        } else {
                            checkDate(MCALid, headname, headingdescruption, videolink, demo_version);
                        }


                    } else {
                        checkDate(MCALid, headname, headingdescruption, videolink, demo_version);
                    }

                }
            });

        }


    }

    @Override
    public int getItemCount() {
        return eventModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type follows the item's runtime class; for example, an AllEventModel at any
        // position yields ALL_EVENT.
        if (eventModels.get(position) instanceof AllEventModel) {
            return ALL_EVENT;
        } else if (eventModels.get(position) instanceof MclassroomRealmmodel) {
            return ALL_CLASS;
        }
        return 0;
    }

    /**
     * Caches the views of ecourse_rv_layout so that binding does not repeat findViewById.
     */
    public static class AllEventViewHolder extends RecyclerView.ViewHolder {
        ImageView dashboard_iv;
        TextView dashboard_tv;
        TextView dashboard_tv_et;
        TextView dashboard_tv_st;
        TextView dashboard_tv_pre;
        CardView cardiview;

        public AllEventViewHolder(View itemView) {
            super(itemView);
            this.dashboard_iv = (ImageView) itemView.findViewById(R.id.dashboard_iv);
            this.dashboard_tv = (TextView) itemView.findViewById(R.id.dashboard_tv);
            this.cardiview = (CardView) itemView.findViewById(R.id.cardiview);
            this.dashboard_tv_et = (TextView) itemView.findViewById(R.id.dashboard_tv_et);
            this.dashboard_tv_st = (TextView) itemView.findViewById(R.id.dashboard_tv_st);
            this.dashboard_tv_pre = (TextView) itemView.findViewById(R.id.dashboard_tv_pre);

        }

    }

    public static class AllClassViewHolder extends RecyclerView.ViewHolder {

        ImageView dashboard_iv;
        TextView dashboard_tv;
        TextView booking;
        CardView cardiview;
        TextView txt_date;
        LinearLayout layout_rv;
        TextView dashboardtvpre;

        public AllClassViewHolder(View itemView) {
            super(itemView);

            // This layout's card id is card_view, unlike cardiview in the event layout.
            cardiview = (CardView) itemView.findViewById(R.id.card_view);
            dashboard_iv = (ImageView) itemView.findViewById(R.id.dashboard_iv);
            dashboard_tv = (TextView) itemView.findViewById(R.id.dashboard_tv);
            dashboardtvpre = (TextView) itemView.findViewById(R.id.dashboard_tv_pre);

        }
    }


    /**
     * Decides by querying for events whose isParent equals this event's id. If any exist, the
     * event has children and SubEventDetail lists them; otherwise Event_detail shows the event
     * itself. Only the sub-event path passes event_name along.
     */
    private void ChekcSubCar(String parentid, int eventid, String event_name) {

        // isParent is stored as text, so the id is converted to a String before the comparison.
        if (realm.where(AllEventModel.class).equalTo("isParent", String.valueOf(eventid)).findAll().size() > 0) {
            Intent intent = new Intent(context, SubEventDetail.class);
            intent.putExtra("img_id", String.valueOf(eventid));
            intent.putExtra("event_name", String.valueOf(event_name));
            Log.e("id", String.valueOf(eventid));
            context.startActivity(intent);
            Animatoo.animateSlideLeft(context);

        } else {
            Intent intent = new Intent(context, Event_detail.class);
            intent.putExtra("img_id", String.valueOf(eventid));
            Log.e("id", String.valueOf(eventid));

            context.startActivity(intent);
            Animatoo.animateSlideLeft(context);
        }

    }


    // Days from the later of the created date and today until the expiry date
    public int getCountOfDays(String createdDateString, String expireDateString) {

        // Both inputs must match this full date-time pattern; a mismatch throws ParseException,
        // which is caught and leaves the matching Date null.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date createdConvertedDate = null, expireCovertedDate = null, todayWithZeroTime = null;


        int c_year = 0;
        int c_month = 0;
        int c_day = 0;


        int e_month = 0;
        int e_year = 0;
        int e_day = 0;


        try {

            createdConvertedDate = dateFormat.parse(createdDateString);

            expireCovertedDate = dateFormat.parse(expireDateString);
            Date today = new Date();
            String dateFormated = dateFormat.format(today);
            // Formatting today and parsing it back through the same pattern drops the milliseconds
            // but keeps the time of day, and the result is used only for the comparison below.
            todayWithZeroTime = dateFormat.parse(dateFormated);


        } catch (ParseException e) {
            e.printStackTrace();
        }


        // A created date that lies in the future becomes the start of the count; otherwise
        // counting starts from today.
        if (createdConvertedDate.after(todayWithZeroTime)) {

            Calendar cCal = Calendar.getInstance();
            cCal.setTime(createdConvertedDate);
            c_year = cCal.get(Calendar.YEAR);
            c_month = cCal.get(Calendar.MONTH);

            c_day = cCal.get(Calendar.DAY_OF_MONTH);


        } else {

            Calendar cCal = Calendar.getInstance();
            cCal.setTime(todayWithZeroTime);
            c_year = cCal.get(Calendar.YEAR);
            c_month = cCal.get(Calendar.MONTH);
            c_day = cCal.get(Calendar.DAY_OF_MONTH);


        }

        Calendar eCal = Calendar.getInstance();
        eCal.setTime(expireCovertedDate);

        e_year = eCal.get(Calendar.YEAR);
        e_month = eCal.get(Calendar.MONTH);
        e_day = eCal.get(Calendar.DAY_OF_MONTH);


        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();

        // clear() zeroes every field before set(), so both calendars sit at midnight and their
        // difference is whole days. For example, a start on the 10th and an expiry on the 15th of
        // the same month give 5 × 86,400,000 ms, which is 5; an expiry before the start gives a
        // negative count.
        date1.clear();
        date1.set(c_year, c_month, c_day);
        date2.clear();
        date2.set(e_year, e_month, e_day);

        long diff = date2.getTimeInMillis() - date1.getTimeInMillis();

        // 86,400,000 ms per day; the int cast truncates toward zero.
        float dayCount = (float) diff / (24 * 60 * 60 * 1000);

        return ((int) dayCount);
    }

    /**
     * Routes a classroom tap using the last stored license row and the day count that
     * getCountOfDays computes from that row's start and end. A demo item flagged "N" gets the
     * dialog and any other demo item opens the classroom. Under a license, more than 7 days left
     * opens the classroom, and 7 or fewer gets the dialog.
     */
    public void checkDate(String MCALid, String headname, String headingdescruption, String videolink, String demoversion) {


        RealmResults<MclassLicensetatus> results = realm.where(MclassLicensetatus.class).findAll();
        String product_status = null;
        String strEndDate = null;
        String strStartDate = null;

        for (int j = 0; j < results.size(); j++) {
            MclassLicensetatus statusDB = results.get(j);

            product_status = statusDB.getProduct_status();
            strEndDate = statusDB.getEnd_date();
            strStartDate = statusDB.getStart_date();
        }


        String endDate = null;
        String endDateWithOutTime = null;

        if (strEndDate != null) {
            endDate = strEndDate;
            // split takes a regex, so "./" matches any character followed by a slash; when the
            // string contains no slash, items[0] is the whole string.
            String[] items = endDate.split("./");
            endDateWithOutTime = items[0];
        }

        // These three parse blocks only log or print; none of their results feeds the routing
        // below.
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = null;
            d = f.parse(endDateWithOutTime);
            long milliseconds = d.getTime();
            Log.i("===========", String.valueOf(milliseconds));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = f.parse(strStartDate);
            SimpleDateFormat f1 = new SimpleDateFormat("dd MMM yyyy");
            String result = f1.format(d);
            System.out.println(result);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = f.parse(strEndDate);
            SimpleDateFormat f1 = new SimpleDateFormat("dd MMM yyyy");
            String result = f1.format(d);
            System.out.println(result);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final int countOfDays = getCountOfDays(strStartDate, strEndDate);



        // The demo check and the license check are separate ifs, but a status string can match
        // only one of them; any other status does nothing.
        if (product_status.equals("Demo")) {

            if(demoversion.equals("N"))
            {
                customs_mclassRoomDailog(MCALid, headname, headingdescruption, videolink);

            }else {

                // The seventh slash-separated segment of the path becomes the videolink extra; for
                // example "a/b/c/d/e/f/g/h" gives "g". A path with fewer than seven segments
                // throws ArrayIndexOutOfBoundsException.
                String videoid = videolink.split("/")[6];

                Intent intent2 = new Intent(context, MclasRoomLayoutActivity.class);
                intent2.putExtra("headingname", headname);
                intent2.putExtra("headingdescruption", headingdescruption);
                intent2.putExtra("videolink", videoid);
                intent2.putExtra("MCALid", MCALid);
                context.startActivity(intent2);
                Animatoo.animateSlideLeft(context);
            }

        }

        if (product_status.equals("License")) {


            // For example, 8 days left opens the classroom directly, while 1 to 7 days, and 0 or
            // fewer, both go to the dialog, which writes a different message for each.
            if (countOfDays > 7) {

                String videoid = videolink.split("/")[6];

                Intent intent2 = new Intent(context, MclasRoomLayoutActivity.class);
                intent2.putExtra("headingname", headname);
                intent2.putExtra("headingdescruption", headingdescruption);
                intent2.putExtra("videolink", videoid);
                intent2.putExtra("MCALid", MCALid);
                context.startActivity(intent2);
                Animatoo.animateSlideLeft(context);

            } else if (countOfDays <= 0) {

                Log.i("00", String.valueOf(countOfDays));
                customs_mclassRoomDailog(MCALid, headname, headingdescruption, videolink);


            } else {
                Log.i("00", String.valueOf(countOfDays));
                customs_mclassRoomDailog(MCALid, headname, headingdescruption, videolink);
            }

        }

    }


    /**
     * Builds the subscription dialog from the last stored license row and customer row. It chooses
     * the message by status and remaining days, shows the dialog only in the demo case and the
     * license case with 7 or fewer days, and wires four buttons.
     */
    public void customs_mclassRoomDailog(String MCALid, String headname, String headingdescruption, String videolink) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.mclassroom_payment_dialog);
        // A transparent window background lets the layout's own drawable define the dialog's
        // visible shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView dialog_title = (TextView) dialog.findViewById(R.id.dialog_title);

        TextView text_name = (TextView) dialog.findViewById(R.id.text_name);
        TextView text_content = (TextView) dialog.findViewById(R.id.text_content);

        AppCompatButton upgrade_now = (AppCompatButton) dialog.findViewById(R.id.upgrade_now);
        AppCompatButton remind_later = (AppCompatButton) dialog.findViewById(R.id.remind_later);

        AppCompatButton buy_now = (AppCompatButton) dialog.findViewById(R.id.buy_now);

        AppCompatButton close = (AppCompatButton) dialog.findViewById(R.id.close);

        LinearLayout demo_layout = (LinearLayout) dialog.findViewById(R.id.demo_layout);
        LinearLayout expiry_layout = (LinearLayout) dialog.findViewById(R.id.expiry_layout);

        dialog_title.setTypeface(typeface1);

        RealmResults<MclassLicensetatus> results = realm.where(MclassLicensetatus.class).findAll();
        String product_status = null;
        String strEndDate = null;
        String strStartDate = null;

        for (int j = 0; j < results.size(); j++) {
            MclassLicensetatus statusDB = results.get(j);

            product_status = statusDB.getProduct_status();
            strEndDate = statusDB.getEnd_date();
            strStartDate = statusDB.getStart_date();
        }

        // The greeting uses the last CustomerDataModel's name; with no rows it reads "Dear null,
        // ".
        RealmResults<CustomerDataModel> results1 = realm.where(CustomerDataModel.class).findAll();
        String customername = null;

        for (CustomerDataModel customerDataModel : results1) {
            customername = customerDataModel.getCustomer_name();
        }

        String endDate = null;
        String endDateWithOutTime = null;

        if (strEndDate != null) {
            endDate = strEndDate;
            String[] items = endDate.split("./");
            endDateWithOutTime = items[0];
        }

        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = null;
            d = f.parse(endDateWithOutTime);
            long milliseconds = d.getTime();
            Log.i("===========", String.valueOf(milliseconds));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = f.parse(strStartDate);
            SimpleDateFormat f1 = new SimpleDateFormat("dd MMM yyyy");
            String result = f1.format(d);
            System.out.println(result);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Holds the end date as "dd MMM yyyy" for the messages, and stays null if that parse
        // fails.
        String res = null;

        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d = f.parse(strEndDate);
            SimpleDateFormat f1 = new SimpleDateFormat("dd MMM yyyy");
            String result = f1.format(d);
            res = result;
            System.out.println(result);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final int countOfDays = getCountOfDays(strStartDate, strEndDate);


        text_name.setText("Dear " + customername + ", ");
        text_name.setTypeface(typeface1);

        // A demo status always shows the dialog with subscribe wording, labels both purchase
        // buttons "Subscribe Now" and reveals expiry_layout.
        if (product_status.equals("Demo")) {
            Log.i("===========", String.valueOf(countOfDays));

            text_content.setTypeface(typeface1);

            text_content.setText("To Enjoy M-ClassRoom Section Please Subscribe Now !!!");

            upgrade_now.setText("Subscribe Now");

            buy_now.setText("Subscribe Now");

            expiry_layout.setVisibility(View.VISIBLE);
            dialog.show();

        }


        if (product_status.equals("License")) {


            // When called from checkDate this branch is reached only with 7 or fewer days left;
            // more than 7 opens the classroom without ever showing the dialog.
            if (countOfDays > 7) {

                String videoid = videolink.split("/")[6];

                Intent intent2 = new Intent(context, MclasRoomLayoutActivity.class);
                intent2.putExtra("headingname", headname);
                intent2.putExtra("headingdescruption", headingdescruption);
                intent2.putExtra("videolink", videoid);
                intent2.putExtra("MCALid", MCALid);
                context.startActivity(intent2);
                Animatoo.animateSlideLeft(context);

            } else {

                text_content.setTypeface(typeface1);

                // 0 or fewer days gives the ended message with res. 1 to 7 days gives the
                // countdown, for example "You Have Only 3 Days Left", and reveals demo_layout
                // instead.
                if (countOfDays <= 0) {

                    text_content.setText("M-Classroom Subscription Has Been Ended On, " + res + " \n Please Upgrade Now");

                    buy_now.setText("Upgrade Now");

                    expiry_layout.setVisibility(View.VISIBLE);
                    dialog.show();


                } else {

                    text_content.setText("M-Classroom Subscription Will Been Expire On "+res+".\n Please Renew Now To Enjoy Powerful Video, \n You Have Only " + countOfDays + " Days Left");

                    demo_layout.setVisibility(View.VISIBLE);
                    dialog.show();
                }

            }

        }

        // These listeners are attached after show(), which still comes before any tap can arrive
        // because both happen on the main thread; upgrade_now and buy_now lead to the same
        // ActivationActivity.
        upgrade_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent_buy = new Intent(context, ActivationActivity.class);
                context.startActivity(intent_buy);
                Animatoo.animateSlideLeft(context);
            }
        });

        buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent_buy = new Intent(context, ActivationActivity.class);
                context.startActivity(intent_buy);
                Animatoo.animateSlideLeft(context);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        // Remind Later dismisses the dialog and opens the classroom anyway, passing the same
        // extras as checkDate's direct path, so the split("/")[6] rule applies here too.
        remind_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String videoid = videolink.split("/")[6];
                Intent intent2 = new Intent(context, MclasRoomLayoutActivity.class);
                intent2.putExtra("headingname", headname);
                intent2.putExtra("headingdescruption", headingdescruption);
                intent2.putExtra("videolink", videoid);
                intent2.putExtra("MCALid", MCALid);
                context.startActivity(intent2);
                Animatoo.animateSlideLeft(context);
            }
        });

    }


}

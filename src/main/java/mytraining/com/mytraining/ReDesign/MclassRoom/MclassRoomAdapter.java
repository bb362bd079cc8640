/*
 * Lists M-ClassRoom video lessons stored in Realm as tinted cards with YouTube thumbnails. When a
 * card is tapped, it uses the stored license record to decide whether to open the lesson player or
 * a subscription dialog. Each card's click listener checks connectivity and then calls checkDate.
 * checkDate reads the last MclassLicensetatus row and the remaining-day count from getCountOfDays,
 * and either starts MclasRoomLayoutActivity with the video id or calls customs_mclassRoomDailog.
 * The dialog re-reads that same license row plus the customer name, picks its message and buttons
 * by status and days left, and routes to ActivationActivity or the player.
 */
package mytraining.com.mytraining.ReDesign.MclassRoom;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import mytraining.com.mytraining.Network.CheckConnection;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.Activation.ActivationActivity;
import mytraining.com.mytraining.ReDesign.NoInternetActivity;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RealmModel.MclassLicensetatus;
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel;

public class MclassRoomAdapter extends RecyclerView.Adapter<MclassRoomAdapter.ViewHolder> {

    /**
     * Live Realm query results. Adapter positions index straight into it, so the row count and
     * every data.get(i) reflect the results as they are when read.
     */
    RealmResults<MclassroomRealmmodel> data;
    Typeface typeface1, typeface2;
    /**
     * Must be an Activity: the dialog buttons cast it to Activity to finish it, and Animatoo
     * animates transitions on it.
     */
    Context context;
  ProgressDialog progressd;
  CheckConnection cc;
  /**
   * Default Realm instance opened once per adapter and shared by the click path, checkDate and the
   * dialog for license and customer queries.
   */
  Realm realm;

    /**
     * Caches the card container, title, description and thumbnail views of one mclassroom_rv row
     * so that binding does not search the view hierarchy each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView dashboard_iv,ic_play;
        TextView dashboard_tv, dashboardtvpre,txt_date,booking;
        LinearLayout cardiview,layout_rv;

        public ViewHolder(View itemView) {
            super(itemView);
            cardiview = (LinearLayout) itemView.findViewById(R.id.card_view);
            dashboard_iv = (ImageView) itemView.findViewById(R.id.dashboard_iv);
            dashboard_tv = (TextView) itemView.findViewById(R.id.dashboard_tv);
            dashboardtvpre = (TextView) itemView.findViewById(R.id.dashboard_tv_pre);
            ic_play = (ImageView) itemView.findViewById(R.id.ic_play);

        }
    }

    /**
     * Both typefaces are loaded from the same asset font, and only typeface1 is applied below.
     */
    public MclassRoomAdapter(Context context, RealmResults<MclassroomRealmmodel> data) {
        this.data = data;
        this.context = context;
        typeface1 = Typeface.createFromAsset(context.getAssets(),"Andes-Rounded.otf");
        typeface2 = Typeface.createFromAsset(context.getAssets(),"Andes-Rounded.otf");
        realm = Realm.getDefaultInstance();
        progressd = new ProgressDialog(context);
        cc=new CheckConnection();

    }

    @Override
    public MclassRoomAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row view itself; passing the
        // parent still lets the row's layout params resolve against it.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.mclassroom_rv, viewGroup, false);
        MclassRoomAdapter.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MclassRoomAdapter.ViewHolder viewHolder, final int i) {
    final Random random = new Random();
        final String[] colors = {"#FFC300", "#FF0000", "#44D012", "#B6285F", "#CC43FA", "#29C9FF", "#61FC02", "#DC013F", "#40E0D0", "#1ED634", "#FF489B"};

        // Title and description come straight from the Realm row at this position.
        viewHolder.dashboard_tv.setText(data.get(i).getHeading_name());
        viewHolder.dashboardtvpre.setText(data.get(i).getHeading_description());


        viewHolder.dashboard_tv.setTypeface(typeface1);
        viewHolder.dashboardtvpre.setTypeface(typeface1);

        // only the first 8 colors are used
        int h = i % 8;
        // For position 9, 9 % 8 = 1, so the card is tinted "#FF0000"; rows 0 and 8 share
        // "#FFC300". The single-color state list tints the card in every state.
        viewHolder.cardiview.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colors[h])));


        // the YouTube video id is the 7th path segment of the stored link
        String str=data.get(i).getSaudiovideopath();
        String array[] = str.split("/");
        String imgurl = array[6];
        // Loads the medium-quality thumbnail for that id from YouTube's image host, showing the
        // app drawable while loading and when the load fails.
        Glide.with(context).load("http://img.youtube.com/vi/"+imgurl+"/mqdefault.jpg")
                .placeholder(R.drawable.my_traing)
                .error(R.drawable.my_traing)
                .into(viewHolder.ic_play);



        // The listener captures the bind-time position i, so a tap reads whatever row sits at that
        // index in the live results when the click happens.
        viewHolder.cardiview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mid=String.valueOf(data.get(i).getId());
                String headingname=data.get(i).getHeading_name();
                String headingdescruption=data.get(i).getHeading_description();
                String videolink=data.get(i).getSaudiovideopath();
                String array[] = videolink.split("/");
                String videolink1 = array[6];

                RealmResults<MclassLicensetatus>  realmResults3= realm.where(MclassLicensetatus.class).findAll();
                for (int j=0;j<realmResults3.size();j++){
                    String product_status=realmResults3.get(j).getProduct_status();
                    String enddate=realmResults3.get(j).getEnd_date();
                    String createddate=realmResults3.get(j).getStart_date();

                }
                // The demo flag only matters in checkDate when the license status is "Demo": the
                // value "N" sends the user to the subscription dialog.
                String lic=data.get(i).getDemo_version();

                // Online taps go on to the license check. Offline taps open NoInternetActivity
                // with a slide-left animation instead.
                if(cc.checkConnection(context)){
                    checkDate(mid,headingname,headingdescruption,videolink,lic);
                }
                else {
                    Intent intent = new Intent(context,NoInternetActivity.class);
                    context.startActivity(intent);
                    Animatoo.animateSlideLeft(context);

                }



            }
        });


    }

    public int getItemCount() {
        return data.size();
    }


/**
 * Chooses between playing the lesson and showing the payment dialog, using the last license row
 * and the day count from getCountOfDays. videolink arrives as the full link, and lic is the row's
 * demo flag.
 */
public void checkDate(String mid,String headname,String headingdescruption, String videolink,String lic){
              // Each loop pass overwrites the three values, so only the last MclassLicensetatus
              // row counts. With no rows all three stay null.
              RealmResults<MclassLicensetatus>  realmResults3= realm.where(MclassLicensetatus.class).findAll();
           String product_status = null,enddate = null,createddate = null;
                  for (int j=0;j<realmResults3.size();j++){
               product_status=realmResults3.get(j).getProduct_status();
               enddate=realmResults3.get(j).getEnd_date();
               createddate=realmResults3.get(j).getStart_date();

                  }
        String yearmonthday=null,HMS="",array1[] = new String[0];
        if (enddate!=null){
            // split takes a regex, so "./" cuts at any character followed by a slash. If the end
            // date has no slash, array1[0] is the whole string.
            array1 = enddate.split("./");
            yearmonthday = array1[0];
        }
        long dt = 0;
        String output2="";
        try {
            // A parse failure is only printed, and dt stays 0.
            dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yearmonthday).getTime();
            Log.i("===========", String.valueOf(dt));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //inputt date format
        try {
            // On a parse failure output2 stays empty.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createddate);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
            output2 = outputFormat.format(date);
            System.out.println(output2); // Prints e.g.: 24 Jun 2013

        } catch (ParseException e) {
            e.printStackTrace();
        }

        String output="";
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(enddate);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
            output = outputFormat.format(date);
            System.out.println(output); // Prints e.g.: 24 Jun 2013

        } catch (ParseException e) {
            e.printStackTrace();
        }
        //to find currunt date difference
        int howmuchdays = getCountOfDays(createddate,enddate);


        // product_status must be non-null here, so at least one license row is required; otherwise
        // equals throws NullPointerException. For "Demo" status, a lesson flagged "N" gets the
        // dialog and any other flag plays directly.
        if (product_status.equals("Demo")) {
            if (lic.equals("N")) {
                customs_mclassRoomDailog(mid,headname,headingdescruption,videolink);
            }
             else {
                // Only the direct-play paths pass the bare id in the "videolink" extra.
                // customs_mclassRoomDailog receives the full link and extracts the id itself.
                String array[] = videolink.split("/");
                videolink = array[6];
                Intent intent = new Intent(context, MclasRoomLayoutActivity.class);
                intent.putExtra("headingname", headname);
                intent.putExtra("headingdescruption", headingdescruption);
                intent.putExtra("videolink", videolink);
                intent.putExtra("MCALid", mid);
                context.startActivity(intent);
                Animatoo.animateSlideLeft(context);
            }
        }

        // Statuses other than "Demo" and "License" match neither branch, so a tap does nothing.
        if (product_status.equals("License")) {

                // More than seven remaining days plays directly. For example, 8 opens the player,
                // while 7 falls to the dialog.
                if (howmuchdays>7){
                String array[] = videolink.split("/");
                videolink = array[6];
                Intent intent=new Intent(context,MclasRoomLayoutActivity.class);
                intent.putExtra("headingname",headname);
                intent.putExtra("headingdescruption",headingdescruption);
                intent.putExtra("videolink",videolink);
                intent.putExtra("MCALid",mid);
                context.startActivity(intent);
                Animatoo.animateSlideLeft(context);
                }
                else{
                    // Both branches log the count and call the same dialog, which chooses its own
                    // expired or days-left message.
                    if (howmuchdays<=0){
                        Log.i("00", String.valueOf(howmuchdays));
                        customs_mclassRoomDailog(mid,headname,headingdescruption,videolink);
                    }
                    else {
                        Log.i("00", String.valueOf(howmuchdays));
                        customs_mclassRoomDailog(mid,headname,headingdescruption,videolink);
                    }

                }

            }
        }
    /**
     * Builds the payment dialog. It recomputes the license status and day count the same way
     * checkDate does, then fills text and shows the demo or expiry button row. The four button
     * listeners are wired after the status branches, whether or not the dialog is shown.
     */
    public void customs_mclassRoomDailog(final String mid, final  String headname, final  String headingdescruption, final  String videolink){


        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.mclassroom_payment_dialog);

        // Full width, content height. The transparent window background lets the layout's own
        // shape show.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        TextView text_title = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView text_name = (TextView) dialog.findViewById(R.id.text_name);
        TextView text_content = (TextView) dialog.findViewById(R.id.text_content);
        final AppCompatButton upgrade_now = (AppCompatButton) dialog.findViewById(R.id.upgrade_now);
        final AppCompatButton remind_later = (AppCompatButton) dialog.findViewById(R.id.remind_later);
        final AppCompatButton buy_now = (AppCompatButton) dialog.findViewById(R.id.buy_now);
        final AppCompatButton close = (AppCompatButton) dialog.findViewById(R.id.close);

        final LinearLayout demo_layout = (LinearLayout) dialog.findViewById(R.id.demo_layout);
        final LinearLayout expiry_layout = (LinearLayout) dialog.findViewById(R.id.expiry_layout);

        text_title.setTypeface(typeface1);


        // As in checkDate, only the last license row's values remain after the loop.
        RealmResults<MclassLicensetatus>  realmResults3= realm.where(MclassLicensetatus.class).findAll();
        String product_status = null,enddate = null,createddate = null;
        for (int j=0;j<realmResults3.size();j++){
            product_status=realmResults3.get(j).getProduct_status();
            enddate=realmResults3.get(j).getEnd_date();
            createddate=realmResults3.get(j).getStart_date();

        }

        // Keeps the last customer's name. With no customer rows, cusname stays null and the
        // greeting reads "Dear null, " through string concatenation.
        RealmResults<CustomerDataModel>  realmResults = realm.where(CustomerDataModel.class).findAll();
        String cusname = null;
        for (int j=0;j<realmResults.size();j++){
            cusname=realmResults.get(j).getCustomer_name();

        }

        String yearmonthday=null;
        String output3="";
        String output2="";
        // Same regex split and parse as in checkDate; a parse failure is only printed.
        if (enddate!=null){
            String array1[] = enddate.split("./");
            yearmonthday = array1[0];
        }
        long dt = 0;
        try {
            dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yearmonthday).getTime();
            Log.i("===========", String.valueOf(dt));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //inputt date format
        try {
            // Start date reformatted to "dd MMM yyyy"; on failure output2 stays empty.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(createddate);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
            output2 = outputFormat.format(date);
            System.out.println(output2); // Prints e.g.: 24 Jun 2013

        } catch (ParseException e) {
            e.printStackTrace();
        }

        String output="";
        try {
            // The end date in "dd MMM yyyy" form is what the License messages show. On failure
            // they show an empty date.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(enddate);
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
            output = outputFormat.format(date);
            System.out.println(output); // Prints e.g.: 24 Jun 2013

        } catch (ParseException e) {
            e.printStackTrace();
        }
        //to find currunt date difference
        int howmuchdays = getCountOfDays(createddate,enddate);

        String content="";
        text_name.setText("Dear "+cusname+", ");
        text_name.setTypeface(typeface1);
        // Demo users see a subscribe prompt, with both visible upgrade-style buttons labelled
        // "Subscribe Now", and the expiry button row.
        if (product_status.equals("Demo")) {

            Log.i("===========", String.valueOf(howmuchdays));
            text_content.setTypeface(typeface1);
            text_content.setText("To Enjoy M-ClassRoom Section Please Subscribe Now !!!");
            upgrade_now.setText("Subscribe Now");
            buy_now.setText("Subscribe Now");
            expiry_layout.setVisibility(View.VISIBLE);
            dialog.show();

        }


        if (product_status.equals("License")) {

                // With more than seven days left the player opens directly and the built dialog is
                // never shown.
                if (howmuchdays>7){
                    String array[] = videolink.split("/");
                    String videoId = array[6];
                    Intent intent=new Intent(context,MclasRoomLayoutActivity.class);
                    intent.putExtra("headingname",headname);
                    intent.putExtra("headingdescruption",headingdescruption);
                    intent.putExtra("videolink",videoId);
                    intent.putExtra("MCALid",mid);
                    context.startActivity(intent);
                    Animatoo.animateSlideLeft(context);

                }
                else{
                    text_content.setTypeface(typeface1);
                    if (howmuchdays<=0){
                        // Zero or negative days, for example -3 after expiry, shows the ended-on
                        // message with the formatted end date, an "Upgrade Now" label and the
                        // expiry button row.
                        content=content+"M-Classroom Subscription Has Been Ended On, "+output +" \n Please Upgrade Now";
                        text_content.setText(content);
                        buy_now.setText("Upgrade Now");
                        expiry_layout.setVisibility(View.VISIBLE);
                        dialog.show();

                    }

                    else {
                        // For 1 to 7 days, for example 3, the message reads "You Have Only 3 Days
                        // Left" and the demo button row appears instead.
                        content=content+"M-Classroom Subscription Will Been Expire On " + output +".\n Please Renew Now To Enjoy Powerful Video, \n You Have Only "+howmuchdays+" Days Left" ;
                        text_content.setText(content);
                        demo_layout.setVisibility(View.VISIBLE);
                        dialog.show();
                    }

                }

        }
        // Opens activation with request code 1 and then finishes the host Activity, so the host
        // will not receive that result.
        upgrade_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent5= new Intent(context, ActivationActivity.class);
                ((Activity) context).startActivityForResult(intent5,1);
                Animatoo.animateSlideLeft(context);
                ((Activity) context).finish();

            }
        });

        // Opens activation as a plain start and finishes the host Activity.
        buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent5= new Intent(context, ActivationActivity.class);
                context.startActivity(intent5);
                Animatoo.animateSlideLeft(context);
                ((Activity) context).finish();

            }
        });

        // Only dismisses the dialog; no navigation follows.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });


        // Lets the user watch anyway: it extracts the id at index 6 of the full link and opens the
        // player with the same extras as direct play.
        remind_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String array[] = videolink.split("/");
                String videoId = array[6];
                Intent intent5= new Intent(context, MclasRoomLayoutActivity.class);
                intent5.putExtra("headingname",headname);
                intent5.putExtra("headingdescruption",headingdescruption);
                intent5.putExtra("videolink",videoId);
                intent5.putExtra("MCALid",mid);
                context.startActivity(intent5);
                Animatoo.animateSlideLeft(context);
            }
        });



    }

    /**
     * Returns whole calendar days from the later of the start date and today until the expiry
     * date. The result is negative once expiry is past and 0 on the expiry day itself.
     */
    public int getCountOfDays(String createdDateString, String expireDateString) {

        // Not lenient-checked beyond SimpleDateFormat defaults, and the same pattern serves all
        // three parses.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date createdConvertedDate = null, expireCovertedDate = null, todayWithZeroTime = null;
        try {
            createdConvertedDate = dateFormat.parse(createdDateString);
            expireCovertedDate = dateFormat.parse(expireDateString);
            Date today = new Date();

            // Formatting today and parsing it back with the same pattern drops milliseconds,
            // giving a Date comparable with the parsed start date.
            String dateToStr = dateFormat.format(today);
            todayWithZeroTime = dateFormat.parse(dateToStr);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        int c_year = 0;
        int c_month = 0;
        int c_day = 0;

        // count from the later of the start date and today
        if (createdConvertedDate.after(todayWithZeroTime)) {
            // The start date is still in the future, so counting begins from it rather than from
            // today.
            Calendar c_cal = Calendar.getInstance();
            c_cal.setTime(createdConvertedDate);
            c_year = c_cal.get(Calendar.YEAR);
            c_month = c_cal.get(Calendar.MONTH);
            c_day = c_cal.get(Calendar.DAY_OF_MONTH);

        } else {
            Calendar c_cal = Calendar.getInstance();
            c_cal.setTime(todayWithZeroTime);
            c_year = c_cal.get(Calendar.YEAR);
            c_month = c_cal.get(Calendar.MONTH);
            c_day = c_cal.get(Calendar.DAY_OF_MONTH);
        }

        // Only year, month and day of the expiry are kept, so its time of day does not affect the
        // count.
        Calendar e_cal = Calendar.getInstance();
        e_cal.setTime(expireCovertedDate);

        int e_year = e_cal.get(Calendar.YEAR);
        int e_month = e_cal.get(Calendar.MONTH);
        int e_day = e_cal.get(Calendar.DAY_OF_MONTH);

        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();

        // clear() zeroes every field, time of day included, before set, so both calendars sit at
        // midnight and the difference is a whole number of days.
        date1.clear();
        date1.set(c_year, c_month, c_day);
        date2.clear();
        date2.set(e_year, e_month, e_day);

        // Dividing by 86,400,000 ms converts the difference to days. For example, midnight of day
        // 10 to midnight of day 15 gives 432,000,000 ms, which is 5.0 days.
        long diff = date2.getTimeInMillis() - date1.getTimeInMillis();
        float dayCount = (float) diff / (24 * 60 * 60 * 1000);

        // The int cast drops any fractional part toward zero, so 5.0 returns 5 and -2.0 returns
        // -2.
        return ((int) dayCount);
    }

}

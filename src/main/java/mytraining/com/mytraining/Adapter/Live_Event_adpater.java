/*
 * Lists events from AllEventModel rows as cards showing a name, an image, a start date and an end
 * date. Each card also has a label whose visibility depends on the end date stored for the same
 * event id in CustomerEventModel. The constructor opens the default Realm instance and loads the
 * font once, and every bind and click queries through that one instance. Binding compares the
 * stored end date with now through getCountOfDays, which counts calendar days. A card click goes
 * through ChekcSubCar: events that are the parent of other AllEventModel rows open SubEventDetail,
 * and the rest open Event_detail, each with the event id as a string extra.
 */
package mytraining.com.mytraining.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import java.util.Locale;

import mytraining.com.mytraining.Event_Detail.Event_detail;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;
import mytraining.com.mytraining.SubCategoryDetail.SubEventDetail;

public class Live_Event_adpater extends RecyclerView.Adapter<Live_Event_adpater.ViewHolder>{

    ArrayList<AllEventModel> eventModels;
    Context context;

    Typeface typeface1;
    Realm realm;
    /**
     * Overwritten on each bind with the parsed end date of the row being bound, so it holds only
     * the last value that parsed.
     */
    Date end_date;
    public Live_Event_adpater(Context context, ArrayList<AllEventModel> eventModels) {
        this.eventModels=eventModels;
        this.context=context;
        // Created once per adapter and reused for the three text views of every row.
        typeface1 = Typeface.createFromAsset(context.getAssets(), "Andes-Rounded.otf");
        // Binds and clicks run Realm queries on this instance, and Realm instances are tied to
        // their thread, so both must run on the thread that built the adapter.
        realm=Realm.getDefaultInstance();
    }

    @Override
    public Live_Event_adpater.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dashboard_layout,viewGroup,false);
        return new Live_Event_adpater.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Live_Event_adpater.ViewHolder viewHolder, final int i) {
        viewHolder.dashboard_tv.setText(eventModels.get(i).getEvent_name());

        int event_id=eventModels.get(i).getEvent_id();
        String getsenddate = null;
        String getsendtime=null;
        // If several CustomerEventModel rows share the event id, only the first one is read below.
        RealmResults<CustomerEventModel> realmResults=realm.where(CustomerEventModel.class)
                .equalTo("event_id",event_id)
                .findAll();
        if(realmResults.size()>0){
            String enddate=realmResults.get(0).getEnd_date1();
            if (enddate != null) {
                // A non-null end date must contain a 'T', since parts[1] is read. A value shaped
                // like yyyy-MM-ddTHH:mm:ss splits into its date and time, which are joined below
                // with a space to fit the pattern getCountOfDays parses.
                String[] parts = enddate.split("T");
                getsenddate = parts[0];
                getsendtime = parts[1];
            }
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Now, in that same pattern, is passed as the created date, so the count runs from
            // today.
            String  enddateandtime = df.format(new Date());
            Log.i("===========",enddateandtime);

            String dates = getsenddate+" "+getsendtime;

            // The label is hidden once the end day lies before today; on the end day itself the
            // count is 0 and the label shows, as it does for a missing or unreadable end date.
            if(getCountOfDays(enddateandtime,dates)<0){
                viewHolder.dashboard_tv_pre.setVisibility(View.GONE);
            }else{
                viewHolder.dashboard_tv_pre.setVisibility(View.VISIBLE);
            }
        }

        Date start_date=eventModels.get(i).getStart_date();
        SimpleDateFormat format= new SimpleDateFormat("dd/MM/yyyy");
        // The start date is held as a Date and shown as dd/MM/yyyy, while the end date is a String
        // and is shown as stored.
        String date1 = format.format(start_date);
        String en_date=eventModels.get(i).getEnd_date();
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
        try {
            Date enddate = sdf2.parse(date1);
            // A parse failure is only printed; the row still binds, and end_date keeps its earlier
            // value.
            end_date = sdf2.parse(en_date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

            viewHolder.dashboard_tv_et.setText("End Date:- " +eventModels.get(i).getEnd_date());
            viewHolder.dashboard_tv_st.setText("Start Date:- " +date1);


        viewHolder.dashboard_tv.setTypeface(typeface1);
        viewHolder.dashboard_tv_et.setTypeface(typeface1);
        viewHolder.dashboard_tv_st.setTypeface(typeface1);

        String image=eventModels.get(i).getEvent_img();
        // The app icon shows until the event image has loaded.
        Glide.with(context).load(image).placeholder(R.drawable.app_icon_new).into(viewHolder.dashboard_iv);

        viewHolder.cardiview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These values are read at click time from eventModels at the position the row was
                // bound with.
                String isparent=eventModels.get(i).getIsParent();
                String event_name=eventModels.get(i).getEvent_name();
                int event_id=eventModels.get(i).getEvent_id();

                ChekcSubCar(isparent,event_id,event_name);

            }
        });
    }

    @Override
    public int getItemCount() {
        return eventModels.size();
    }

    private void ChekcSubCar(String parentid, int eventid,String event_name) {

        // Child events are found by an isParent equal to this event's id as text; this local list
        // hides the eventModels field.
        RealmResults<AllEventModel> eventModels= realm.where(AllEventModel.class)
                .equalTo("isParent",String.valueOf(eventid))
                .findAll();

        // With any child, SubEventDetail gets img_id and event_name; with none, Event_detail gets
        // img_id only. parentid is only logged.
        if(eventModels.size()>0){
            Intent i=new Intent(context, SubEventDetail.class);
            i.putExtra("img_id",String.valueOf(eventid));
            i.putExtra("event_name",String.valueOf(event_name));
            Log.e("id",String.valueOf(parentid));
            context.startActivity(i);
            // Sets a slide-left transition for the activity just started.
            Animatoo.animateSlideLeft(context);
        }else {
            Intent i = new Intent(context, Event_detail.class);
            i.putExtra("img_id", String.valueOf(eventid));
            Log.e("id", String.valueOf(parentid));
            context.startActivity(i);
            Animatoo.animateSlideLeft(context);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView dashboard_iv;
        TextView dashboard_tv,dashboard_tv_et,dashboard_tv_st,dashboard_tv_pre;
        CardView cardiview;
        public ViewHolder(View itemView) {
            super(itemView);

            dashboard_iv=(ImageView)itemView.findViewById(R.id.dashboard_iv);
            dashboard_tv=(TextView)itemView.findViewById(R.id.dashboard_tv);

            dashboard_tv_et=(TextView)itemView.findViewById(R.id.dashboard_tv_et);
            dashboard_tv_st=(TextView)itemView.findViewById(R.id.dashboard_tv_st);
            cardiview=(CardView) itemView.findViewById(R.id.cardiview);
            dashboard_tv_pre=(TextView)itemView.findViewById(R.id.dashboard_tv_pre);
        }
    }

    // Whole days from the later of the created date and now until the expire date.
    public int getCountOfDays(String createdDateString, String expireDateString) {

        // Both arguments must fit this pattern, with a space between date and time, or parsing
        // fails.
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        Date current=null,expire=null,nowDate=null;

        try
        {
            current= myFormat.parse(createdDateString);
            expire= myFormat.parse(expireDateString);
            // Formatting now and parsing it back drops the milliseconds, so it compares with the
            // created date at second precision.
            nowDate= myFormat.parse(myFormat.format(new Date()));
        }
        catch (ParseException e)
        {
            // A parse failure is reported as a count of 0 days.
            e.printStackTrace();
            return 0;
        }


        int cYear = 0, cMonth = 0, cDay = 0;

        // The count starts from whichever of created and now is later; when they are equal, now is
        // used.
        if (current.after(nowDate))
        {
            Calendar cCal = Calendar.getInstance();
            cCal.setTime(current);
            cYear = cCal.get(Calendar.YEAR);
            cMonth = cCal.get(Calendar.MONTH);
            cDay = cCal.get(Calendar.DAY_OF_MONTH);

        }
        else
            {
            Calendar cCal = Calendar.getInstance();
            cCal.setTime(nowDate);
            cYear = cCal.get(Calendar.YEAR);
            cMonth = cCal.get(Calendar.MONTH);
            cDay = cCal.get(Calendar.DAY_OF_MONTH);
        }

        Calendar eCal = Calendar.getInstance();
        eCal.setTime(expire);

        int eYear = eCal.get(Calendar.YEAR);
        int eMonth = eCal.get(Calendar.MONTH);
        int eDay = eCal.get(Calendar.DAY_OF_MONTH);

        Calendar date1 = Calendar.getInstance();
        Calendar date2 = Calendar.getInstance();

        // clear() zeroes the time fields, so both calendars sit at midnight of their day in the
        // default zone and the difference is in whole days.
        date1.clear();
        date1.set(cYear, cMonth, cDay);
        date2.clear();
        date2.set(eYear, eMonth, eDay);

        long diff = date2.getTimeInMillis() - date1.getTimeInMillis();

        // For example, an expire day three days after the start day gives 259,200,000 ms /
        // 86,400,000 = 3.0, so 3; an expire day one day earlier gives -1.
        float dayCount = (float) diff / (24 * 60 * 60 * 1000);

        // The cast truncates toward zero.
        return ((int)dayCount);

    }

}

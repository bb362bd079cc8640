/*
 * Feeds a RecyclerView with one card per AllEventModel in the supplied list, showing the event
 * name, start and end dates and a cover image loaded through Glide. While binding, it queries the
 * default Realm for CustomerEventModel rows with the same event_id and shows the dashboard_tv_pre
 * label only when at least one exists. A card tap reads the tapped event's isParent, id and name
 * and passes them to ChekcSubCar, which searches Realm for child events and opens one of two
 * screens. The Realm instance and the typeface are created once in the constructor and shared by
 * every bind.
 */
package mytraining.com.mytraining.ReDesign.OurEvents;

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

import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mytraining.com.mytraining.Event_Detail.Event_detail;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;
import mytraining.com.mytraining.SubCategoryDetail.SubEventDetail;

public class Our_Event_Adapter extends RecyclerView.Adapter<Our_Event_Adapter.ViewHolder> {
     Context context;
    ArrayList<AllEventModel> eventModels;
    Typeface typeface1;
    Realm realm;
    /**
     * Overwritten on every bind with the end date parsed for the row just bound, so it reflects
     * only the most recent bind.
     */
    Date end_date;
    public Our_Event_Adapter(Context context, ArrayList<AllEventModel> eventModels ){
        this.eventModels=eventModels;
        this.context=context;
        // The font is loaded from assets once here, not on every bind.
        typeface1 = Typeface.createFromAsset(context.getAssets(),
                "Andes-Rounded.otf");
        // The Realm instance opened here is reused by every query in onBindViewHolder and
        // ChekcSubCar, so the adapter belongs to the thread that built it.
        realm =Realm.getDefaultInstance();
    }
    /**
     * Caches the six views of ecourse_rv_layout by id so binding does not repeat findViewById
     * lookups.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder{
        ImageView dashboard_iv;
        TextView dashboard_tv;
        CardView cardiview;
        TextView dashboard_tv_et;
        TextView dashboard_tv_st;
        TextView dashboard_tv_pre;
        public ViewHolder(View itemView) {
            super(itemView);
            dashboard_iv=(ImageView)itemView.findViewById(R.id.dashboard_iv);
            dashboard_tv=(TextView)itemView.findViewById(R.id.dashboard_tv);
            cardiview=(CardView)itemView.findViewById(R.id.cardiview);
            dashboard_tv_et=(TextView)itemView.findViewById(R.id.dashboard_tv_et);
            dashboard_tv_st=(TextView)itemView.findViewById(R.id.dashboard_tv_st);
            dashboard_tv_pre=(TextView)itemView.findViewById(R.id.dashboard_tv_pre);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout params from the XML root apply.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ecourse_rv_layout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        viewHolder.dashboard_tv.setText(eventModels.get(i).getEvent_name());
        int id=eventModels.get(i).getEvent_id();

        // Runs a Realm query on every bind; one match or many duplicates give the same result, a
        // visible label.
        RealmResults<CustomerEventModel> event_id = realm.where(CustomerEventModel.class).equalTo("event_id", id).findAll();
        // Both branches set visibility because a recycled holder keeps whatever state the previous
        // row left.
        if(event_id.size()>0){
            viewHolder.dashboard_tv_pre.setVisibility(View.VISIBLE);
        }else{
            viewHolder.dashboard_tv_pre.setVisibility(View.GONE);
        }
        
        Date event_date=eventModels.get(i).getStart_date();
        String date=  new SimpleDateFormat("dd/MM/yyyy").format(event_date);
        String e_date=eventModels.get(i).getEnd_date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // Parsing the formatted start string only round-trips it and the result is discarded;
            // if the end string does not match dd/MM/yyyy, the ParseException is caught and
            // end_date keeps the value from the previous bind.
            dateFormat.parse(date);
            end_date=dateFormat.parse(e_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Shows the model's raw end-date string, so its format is whatever the model stores,
        // unlike the start date, which is reformatted.
        viewHolder.dashboard_tv_et.setText("End Date:- "+eventModels.get(i).getEnd_date());
        viewHolder.dashboard_tv_st.setText("Start Date:- "+date);

        viewHolder.dashboard_tv.setTypeface(typeface1);
        viewHolder.dashboard_tv_et.setTypeface(typeface1);
        viewHolder.dashboard_tv_st.setTypeface(typeface1);
        viewHolder.dashboard_tv.setTypeface(typeface1);
        String imgID = eventModels.get(i).getEvent_img();

        // imgID is used directly as the Glide load source, and the app icon is shown until that
        // image arrives.
        Glide.with(context).load(imgID).placeholder(R.drawable.app_icon_new).into(viewHolder.dashboard_iv);
        // A new listener replaces the one from the row this holder last showed; it captures the
        // bind-time position i, so the tap reads that entry of eventModels.
        viewHolder.cardiview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String parentid = eventModels.get(i).getIsParent();

                String event_name= eventModels.get(i).getEvent_name();
                int eventid = eventModels.get(i).getEvent_id();
                ChekcSubCar(parentid, eventid, event_name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return eventModels.size();
    }
    // Opens the sub-event list when other events name this one as their parent, otherwise the event detail.
    private void ChekcSubCar(String parentid, int eventid, String event_name) {
        RealmResults<AllEventModel> subcar_id = realm.where(AllEventModel.class).equalTo("isParent", String.valueOf(eventid)).findAll();
        if (subcar_id.size()>0){

            Intent intent=new Intent(context, SubEventDetail.class);
            intent.putExtra("img_id",String.valueOf(eventid));
            intent.putExtra("event_name",String.valueOf(event_name));
            Log.e("id", String.valueOf(eventid));
            context.startActivity(intent);
        }else {
            Intent intent=new Intent(context, Event_detail.class);
            intent.putExtra("img_id",String.valueOf(eventid));
            Log.e("id", String.valueOf(eventid));
            context.startActivity(intent);
        }

    }
}

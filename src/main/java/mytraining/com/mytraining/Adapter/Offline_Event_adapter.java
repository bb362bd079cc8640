/*
 * Shows a list of AllEventModel entries as dashboard cards with the event name, start and end
 * dates in a custom font, and a Glide-loaded image. Each bind queries Realm for CustomerEventModel
 * rows with the same event_id to show or hide the dashboard_tv_pre label. Tapping a card calls
 * ChekcSubCar, which opens SubEventDetail when some event names this one as its parent and
 * Event_detail otherwise.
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
import io.realm.RealmQuery;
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

public class Offline_Event_adapter extends RecyclerView.Adapter<Offline_Event_adapter.ViewHolder> {
    /**
     * A plain list rather than live Realm results, so changes to it reach the screen only through
     * the adapter's notify calls.
     */
    ArrayList<AllEventModel> eventModels;
    /**
     * Shared by all rows and overwritten on each bind; when parsing fails it keeps the previous
     * row's value.
     */
    Date end_date;
    Context context;
    Realm realm;
    Typeface typeface1;

    public Offline_Event_adapter(Context context, ArrayList<AllEventModel> data) {
        this.eventModels = data;
        this.context = context;
        // The font is loaded once per adapter from assets and reused for every row; a missing
        // asset makes the constructor throw.
        typeface1 = Typeface.createFromAsset(context.getAssets(), "Andes-Rounded.otf");

        realm = Realm.getDefaultInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dashboard_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.dashboard_tv.setText(eventModels.get(position).getEvent_name());
        int event_id = eventModels.get(position).getEvent_id();

        RealmQuery<CustomerEventModel> customerEventModelRealmQuery = realm.where(CustomerEventModel.class).equalTo("event_id",event_id);
        RealmResults<CustomerEventModel> customerEventModels = customerEventModelRealmQuery.findAll();
        // The label shows when at least one CustomerEventModel row has this event id.
        if (customerEventModels.size() > 0){
            viewHolder.dashboard_tv_pre.setVisibility(View.VISIBLE);
        }else {
            viewHolder.dashboard_tv_pre.setVisibility(View.GONE);
        }

        Date start_date = eventModels.get(position).getStart_date();
        // Formatting a null start date throws here, outside the try block below.
        String S_date = new SimpleDateFormat("dd/MM/yyyy").format(start_date);

        final String strCurrentDate = eventModels.get(position).getEnd_date();

        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

        try {
            Date start = format.parse(S_date);
            // The end date is stored as text and parsed with the same dd/MM/yyyy pattern. A
            // ParseException is printed and skipped, but a null string throws
            // NullPointerException, which is not caught.
            end_date = format.parse(strCurrentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }






        // The end date is shown exactly as stored, while the start date is shown reformatted.
        viewHolder.dashboard_tv_et.setText("End Date:- " + eventModels.get(position).getEnd_date());
        viewHolder.dashboard_tv_st.setText("Start Date:- " + S_date);
        viewHolder.dashboard_tv.setTypeface(typeface1);
        viewHolder.dashboard_tv_et.setTypeface(typeface1);
        viewHolder.dashboard_tv_st.setTypeface(typeface1);
        viewHolder.dashboard_tv.setTypeface(typeface1);

        final String event_img = (eventModels.get(position).getEvent_img());
        // The placeholder stays visible while loading and when event_img is null.
        Glide.with(context)
                .load(event_img).placeholder(R.drawable.app_icon_new).into(viewHolder.dashboard_iv);

        viewHolder.cardiview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read at click time using the position captured when the row was
                // bound.
                String Isparent = eventModels.get(position).getIsParent();
                String event_name = eventModels.get(position).getEvent_name();
                int event_id = eventModels.get(position).getEvent_id();
                ChekcSubCar(Isparent, event_id, event_name);
            }
        });

    }

    @Override
    public int getItemCount() {
        return eventModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView dashboard_iv;
        TextView dashboard_tv,dashboard_tv_et,dashboard_tv_st,dashboard_tv_pre;

        CardView cardiview;

        public ViewHolder(View itemView) {
            super(itemView);
            dashboard_iv = (ImageView) itemView.findViewById(R.id.dashboard_iv);
            dashboard_tv = (TextView) itemView.findViewById(R.id.dashboard_tv);
            cardiview = (CardView) itemView.findViewById(R.id.cardiview);
            dashboard_tv_et = (TextView)itemView.findViewById(R.id.dashboard_tv_et);
            dashboard_tv_st = (TextView)itemView.findViewById(R.id.dashboard_tv_st);
            dashboard_tv_pre = (TextView) itemView.findViewById(R.id.dashboard_tv_pre);

        }
    }


    /**
     * Picks the destination by asking Realm whether any AllEventModel has isParent equal to this
     * id as text; id 12 matches rows whose isParent is "12". Both screens get the id as the String
     * extra "img_id", and only SubEventDetail also gets "event_name".
     */
    private void ChekcSubCar(String isparent, int img_id, String event_name) {

        // Events that other events point to as parent open the sub-event list
        RealmQuery<AllEventModel> allEventModelRealmQuery = realm.where(AllEventModel.class).equalTo("isParent", String.valueOf(img_id));
        RealmResults<AllEventModel> all5EventModel = allEventModelRealmQuery.findAll();
        if (all5EventModel.size() > 0) {
            Intent intent = new Intent(context, SubEventDetail.class);
            intent.putExtra("img_id", String.valueOf(img_id));
            intent.putExtra("event_name", String.valueOf(event_name));
            Log.e("id", String.valueOf(img_id));
            context.startActivity(intent);
            // The slide-left transition is applied right after starting the activity, and the same
            // is done in both branches.
            Animatoo.animateSlideLeft(context);
        } else {
            Intent intent = new Intent(context, Event_detail.class);
            intent.putExtra("img_id", String.valueOf(img_id));
            Log.e("id", String.valueOf(img_id));
            context.startActivity(intent);
            Animatoo.animateSlideLeft(context);
        }
    }

}

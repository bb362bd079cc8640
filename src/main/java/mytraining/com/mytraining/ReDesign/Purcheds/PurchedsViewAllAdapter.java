/*
 * Lists purchased events (CustomerEventModel) as cards showing the name and an image, and opens
 * Event_detail with the event id when a card is tapped. The image comes from the AllEventModel in
 * the default Realm whose event_id matches the row, and the app icon is used when no such record
 * is stored. ChekcSubCar decides between a sub-event list and the detail screen by checking
 * whether any stored event names the given one as its parent. The constructor opens the single
 * Realm instance that every bind and ChekcSubCar share.
 */
package mytraining.com.mytraining.ReDesign.Purcheds;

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
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;

import mytraining.com.mytraining.Event_Detail.Event_detail;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;
import mytraining.com.mytraining.SubCategoryDetail.SubEventDetail;

public class PurchedsViewAllAdapter extends RecyclerView.Adapter<PurchedsViewAllAdapter.ViewHolder> {
    Context context;

    ArrayList<CustomerEventModel> eventModels ;
    Realm realm;
    Typeface typeface1;


    Date end_date;


    /**
     * The font is loaded once and reused by every bind.
     */
    public PurchedsViewAllAdapter(Context context, ArrayList<CustomerEventModel> eventModels) {
        this.eventModels = eventModels;
        this.context = context;
        typeface1 = Typeface.createFromAsset(context.getAssets(), "Andes-Rounded.otf");
        realm = Realm.getDefaultInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The bind step needs cardiview, dashboard_iv and dashboard_tv from this layout. If any of
        // them is missing, findViewById returns null and binding fails.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ecourse_rv_layout, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        viewHolder.dashboard_tv.setText(eventModels.get(position).getEvent_name());
        viewHolder.dashboard_tv.setTypeface(typeface1);
        // Only the first match supplies the image, so duplicate event_ids show whichever record
        // Realm returns first. Unlike the video-player adapter, the click listener here does not
        // read these results.
        RealmResults<AllEventModel> eventModels_online = realm.where(AllEventModel.class).equalTo("event_id", eventModels.get(position).getEvent_id()).findAll();
        if (eventModels_online.size() > 0) {
            Glide.with(context).load(eventModels_online.get(0).getEvent_img()).placeholder(R.drawable.app_icon_new).into(viewHolder.dashboard_iv);
        } else {
            Glide.with(context).load(R.drawable.app_icon_new).into(viewHolder.dashboard_iv);
        }

        viewHolder.cardiview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tap goes straight to Event_detail without querying Realm. The event id
                // travels as a String under "img_id", the same key ChekcSubCar uses.
                Intent intent = new Intent(context, Event_detail.class);
                intent.putExtra("img_id", String.valueOf(eventModels.get(position).getEvent_id()));
                Log.e("id", String.valueOf(eventModels.get(position).getEvent_id()));
                context.startActivity(intent);

            }

        });


    }

    @Override
    public int getItemCount() {
        return eventModels.size();
    }

    // Opens the sub-event list if the event has children, otherwise the event detail.
    private void ChekcSubCar(String parentid, int eventid, String event_name) {
        // isParent stores a parent's event id as a String, so the int is converted before
        // comparing. For example, eventid 12 matches the child records whose isParent is "12".
        RealmQuery<AllEventModel> chekc_child = realm.where(AllEventModel.class).equalTo("isParent", String.valueOf(eventid));
        RealmResults<AllEventModel> chekc_child_res = chekc_child.findAll();
        // Any child at all routes to SubEventDetail, which also receives the event name. Otherwise
        // Event_detail gets only the id, just as a card tap does.
        if (chekc_child_res.size() > 0) {
            Intent intent = new Intent(context, SubEventDetail.class);
            intent.putExtra("img_id", String.valueOf(eventid));
            intent.putExtra("event_name", String.valueOf(event_name));
            Log.e("id", String.valueOf(eventid));
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, Event_detail.class);
            intent.putExtra("img_id", String.valueOf(eventid));
            Log.e("id", String.valueOf(eventid));
            context.startActivity(intent);
        }

    }

    /**
     * Only the image, title and card views are written by the bind step; the three extra text
     * views are looked up but left with whatever the layout gives them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView dashboard_iv;
        TextView dashboard_tv;
        TextView dashboard_tv_et;
        TextView dashboard_tv_st;
        TextView dashboard_tv_pre;
        CardView cardiview;

        public ViewHolder(View itemView) {
            super(itemView);
            dashboard_iv = (ImageView) itemView.findViewById(R.id.dashboard_iv);
            dashboard_tv = itemView.findViewById(R.id.dashboard_tv);
            cardiview = itemView.findViewById(R.id.cardiview);
            dashboard_tv_et = itemView.findViewById(R.id.dashboard_tv_et);
            dashboard_tv_st = itemView.findViewById(R.id.dashboard_tv_st);
            dashboard_tv_pre = itemView.findViewById(R.id.dashboard_tv_pre);
        }
    }
}

/*
 * Shows each CustomerEventModel in the list as a card with its event name and an image, and opens
 * VideoPlayerActivity when a card is tapped. For each row, onBindViewHolder looks up the
 * AllEventModel with the same event_id in the default Realm instance opened by the constructor.
 * That record supplies both the image URL and the path from which the video extra is cut. Rows
 * with no matching record show the app icon, and taps on them do nothing.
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

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import mytraining.com.mytraining.Network.CheckConnection;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.VideoPlayer.VideoPlayerActivity;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;

public class PurchedsAdapter extends RecyclerView.Adapter<PurchedsAdapter.ViewHolder> {
    /**
     * Backing list read by position in getItemCount and in every bind, so it must be non-null for
     * the adapter to work.
     */
    ArrayList<CustomerEventModel> data;
    Context context;
    Realm realm;
    CheckConnection cc;
    Typeface typeface1,typeface2;
    /**
     * Loads the font once, so binds reuse it instead of reading the asset each time; the Realm
     * instance is opened here and is used by every bind on the same thread.
     */
    public PurchedsAdapter(Context context, ArrayList<CustomerEventModel> data) {
        this.data = data;
        this.context = context;
        typeface1 = Typeface.createFromAsset(context.getAssets(), "Andes-Rounded.otf");
        typeface2 = Typeface.createFromAsset(context.getAssets(), "Andes-Rounded.otf");
        realm = Realm.getDefaultInstance();
        cc = new CheckConnection();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.purched_rv, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        viewHolder.dashboard_tv.setText(data.get(position).getEvent_name());
        viewHolder.dashboard_tv.setTypeface(typeface1);
        // Only the first result is used for both the image and the click, so duplicate event_ids
        // resolve to whichever record Realm returns first; it is final so the click listener can
        // read it later.
        final RealmResults<AllEventModel> eventModels_online = realm.where(AllEventModel.class).equalTo("event_id", data.get(position).getEvent_id()).findAll();
        if (eventModels_online.size() > 0) {
            // The app icon is shown while the remote image loads.
            Glide.with(context).load(eventModels_online.get(0).getEvent_img()).placeholder(R.drawable.app_icon_new).into(viewHolder.dashboard_iv);
        } else {
            Glide.with(context).load(R.drawable.app_icon_new).into(viewHolder.dashboard_iv);
        }
        viewHolder.cardiview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless a matching AllEventModel exists and image_path has at least
                // seven '/'-separated parts.
                if (eventModels_online.size() == 0) {
                    return;
                }
                String lct = eventModels_online.get(0).getImage_path();
                // split keeps empty leading segments but drops trailing ones, so "/a/b/c/d/e/f"
                // gives seven parts ["", "a", "b", "c", "d", "e", "f"] and test[6] is "f", while
                // "a/b/c/d/e/f/" gives only six parts and the tap is ignored.
                String[] test = lct.split("/");
                if (test.length < 7) {
                    return;
                }
                String gg = test[6];
                Intent intent = new Intent(context, VideoPlayerActivity.class);
                // The id is sent as a String, so the receiving activity must read it with
                // getStringExtra.
                intent.putExtra("event_id",String.valueOf(data.get(position).getEvent_id()));
                intent.putExtra("video_link",gg);
                Log.e("id", String.valueOf(data.get(position).getEvent_id()));
                context.startActivity(intent);
                // Called right after startActivity so that the slide animation applies to this
                // transition.
                Animatoo.animateSlideLeft(context);
            }

        });



    }

    @Override
    public int getItemCount() {
        return data.size();
    }



    /**
     * Caches the card, image and title views that the bind step writes to, so findViewById runs
     * once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView booking;
        ImageView dashboard_iv;
        CardView cardiview;
        TextView dashboard_tv;
        TextView txt_date;
        TextView txt_location;

        public ViewHolder(View itemView) {
            super(itemView);
            cardiview = itemView.findViewById(R.id.cardiview);
            dashboard_iv = (ImageView) itemView.findViewById(R.id.dashboard_iv);
            dashboard_tv = itemView.findViewById(R.id.dashboard_tv);
        }
    }
}

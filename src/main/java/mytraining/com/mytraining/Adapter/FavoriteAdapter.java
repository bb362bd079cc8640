/*
 * Shows a list of event banners, one per entry in data, each loaded from its image URL with Glide
 * into the row's ImageView. The adapter keeps data, customerData and context from its constructor
 * and reads them at bind and click time. Entries in data and customerData are paired by index.
 * Clicking a banner reads the event id and customer id at that position into the shared img_id and
 * cust_id fields, then packs both lists and both ids into a Bundle for an EventFragment.
 */
package mytraining.com.mytraining.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.List;

import mytraining.com.mytraining.EventFragment;
import mytraining.com.mytraining.Pojo.OtpCheck;
import mytraining.com.mytraining.R;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.EventReport> {
    /**
     * Written on every banner click, so these hold the ids of the most recently clicked row, not
     * of any row being bound.
     */
    int img_id,cust_id;
EventFragment eventFragment;
    List<OtpCheck.EventDetail> data;
    Context context;
    List<OtpCheck.CustomerData> customerData;
    public FavoriteAdapter(Context context, List<OtpCheck.EventDetail> data, List<OtpCheck.CustomerData> customerdata) {

        this.data = data;
        this.customerData=customerdata;
        this.context=context;
    }

    @NonNull
    @Override
    public FavoriteAdapter.EventReport onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent; RecyclerView attaches it itself.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.event_banner_view,parent,false);
        return new FavoriteAdapter.EventReport(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FavoriteAdapter.EventReport holder, final int position) {
        // Only the banner at position 0 is hidden; every other position sets it back to visible,
        // so a holder reused from position 0 shows its banner at other positions.
        if( position==0)
        {
            holder.img_banner.setVisibility(View.GONE);
        }
        else
        {
            holder.img_banner.setVisibility(View.VISIBLE);
        }
      String eventimg=data.get(position).getEventimg();
        // Glide loads the image even when the banner is hidden at position 0, so that row's image
        // is still fetched.
        Glide.with(context).load(eventimg).into(holder.img_banner);

        holder.img_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                                    img_id = data.get(position).getEventId();
                                    // customerData is indexed with the same position as data, so
                                    // it needs at least as many entries as data, or a click throws
                                    // IndexOutOfBoundsException.
                                    cust_id=customerData.get(position).getCustomerid();

                                    if (data.size() > 0) {
                                        Bundle bundle = new Bundle();
                                        AppCompatActivity activity = (AppCompatActivity) v.getContext();
                                        eventFragment = new EventFragment();
                                        // The casts need the lists passed to the constructor to be
                                        // Serializable implementations such as ArrayList, or they
                                        // throw ClassCastException.
                                        bundle.putSerializable("Data", (Serializable) data);
                                        bundle.putSerializable("CustomerData", (Serializable) customerData);
                                        bundle.putInt("img_id", img_id);
                                        bundle.putInt("cust_id", cust_id);
                                    }
            }
        });




    }

    @Override
    public int getItemCount() {
        // The row count follows data alone; the size of customerData does not limit it.
        return data.size();
    }
    public class EventReport extends RecyclerView.ViewHolder{
        ImageView img_banner;

        public EventReport(View itemView) {
            super(itemView);
            img_banner=(ImageView) itemView.findViewById(R.id.img_banner);

        }
    }
}

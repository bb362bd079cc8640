/*
 * Shows the user's booking history in a vertical list, or an empty-state image and message when
 * there is none. onCreateView inflates the layout, styles the title and the empty-state text with
 * a font from the app assets, and reads every CustomerEventModel record from the default Realm.
 * When records exist, they go to a BookingHistory adapter on the RecyclerView. Otherwise the list
 * is hidden and the empty-state views are shown.
 */
package mytraining.com.mytraining.DashBoard;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.realm.Realm;
import io.realm.RealmResults;

import mytraining.com.mytraining.Adapter.BookingHistory;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.RealmModel.CustomerEventModel;

public class HomeFragment extends Fragment{

    TextView toolbar_title,tx_no_booking;
    Typeface typeface;
    Realm realm;
    ImageView no_booking;
    RecyclerView booking_recylerview;
    BookingHistory bookingHistory;
    public static HomeFragment newInstance(){
        HomeFragment fragment=new HomeFragment();
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The font is loaded from assets each time a view is created, and getContext() must be
        // non-null here, which holds while the fragment is attached.
        typeface=Typeface.createFromAsset(getContext().getAssets(),"Andes-Rounded.otf");
        View fragment_view=inflater.inflate(R.layout.fragment_home,container,false);

        toolbar_title=fragment_view.findViewById(R.id.toolbar_title);
        tx_no_booking=fragment_view.findViewById(R.id.tx_no_booking);
        booking_recylerview=fragment_view.findViewById(R.id.booking_recylerview);
        no_booking=fragment_view.findViewById(R.id.no_booking);

        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        booking_recylerview.setLayoutManager(layoutManager);

        toolbar_title.setText("History");

        toolbar_title.setTypeface(typeface);
        tx_no_booking.setTypeface(typeface);

        // This Realm instance stays open as a field, and the adapter is built from results taken
        // from it.
        realm=Realm.getDefaultInstance();
        RealmResults<CustomerEventModel> customerEventModels=realm.where(CustomerEventModel.class).findAll();
        // Only the fallback branch sets no_booking and tx_no_booking to VISIBLE. When records
        // exist they are left alone, so they keep whatever visibility the layout gives them.
        if(customerEventModels.size()>0) {
            booking_recylerview.setVisibility(View.VISIBLE);
            bookingHistory = new BookingHistory(getContext(), customerEventModels);
            booking_recylerview.setAdapter(bookingHistory);

        } else {
            booking_recylerview.setVisibility(View.GONE);
            no_booking.setVisibility(View.VISIBLE);
            tx_no_booking.setVisibility(View.VISIBLE);
        }

        return fragment_view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

/*
 * Profile screen shown as a fragment. onCreateView inflates the layout, binds three lists of text
 * views against the inflated view, sets the toolbar title to Profile and then applies two asset
 * fonts. Only the title text and the fonts are set here; no profile values are written.
 */
package mytraining.com.mytraining;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindViews;
import butterknife.ButterKnife;

import java.util.List;

public class MyProfileFragment extends Fragment {
    TextView toolbar_title;
    Typeface typeface1, typeface2;
    @BindViews({R.id.txt_profile_name, R.id.txt_profile_email, R.id.txt_profile_phone})
    List<TextView> title_name;
    @BindViews({R.id.profile_designation, R.id.profile_dob, R.id.profile_brach, R.id.profile_division, R.id.profile_state})
    List<TextView> label_name;
    @BindViews({R.id.txt_designation, R.id.txt_dob, R.id.txt_branch, R.id.txt_division, R.id.txt_state})
    List<TextView> value_name;

    /**
     * The framework recreates fragments through this no-argument constructor, for example after
     * the process is restored, so it must stay public and empty.
     */
    public MyProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myprofile_fragment, container, false);
        // Binding uses the inflated view rather than the fragment, because getView is not set
        // until onCreateView returns.
        ButterKnife.bind(this, view);
        toolbar_title = view.findViewById(R.id.toolbar_title);
        toolbar_title.setText("Profile");
        // Must follow the binding and the toolbar lookup, since initView sets fonts on those
        // views.
        initView();
        return view;
    }

    private void initView() {
        // getContext is available because the fragment is attached while its view is created.
        // typeface1 is the rounded font for headings and labels, and typeface2 is the light font
        // for values.
        typeface1 = Typeface.createFromAsset(getContext().getAssets(), "Andes-Rounded.otf");
        typeface2 = Typeface.createFromAsset(getContext().getAssets(), "Dosis-Light.ttf");
        toolbar_title.setTypeface(typeface1);
        // List indexes follow the id order in the annotation: name, email, then phone.
        title_name.get(0).setTypeface(typeface1);
        title_name.get(1).setTypeface(typeface2);
        title_name.get(2).setTypeface(typeface2);
        label_name.get(0).setTypeface(typeface1);
        label_name.get(1).setTypeface(typeface1);
        label_name.get(2).setTypeface(typeface1);
        label_name.get(3).setTypeface(typeface1);
        label_name.get(4).setTypeface(typeface1);

        // Value indexes 0 to 4 match the label indexes: designation, date of birth, branch,
        // division and state.
        value_name.get(0).setTypeface(typeface2);
        value_name.get(1).setTypeface(typeface2);
        value_name.get(2).setTypeface(typeface2);
        value_name.get(3).setTypeface(typeface2);
        value_name.get(4).setTypeface(typeface2);

    }
}

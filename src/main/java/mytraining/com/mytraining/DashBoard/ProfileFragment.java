/*
 * Shows the user's profile screen: name and location from the stored customer record, a profile
 * picture, and rows that open other screens. The picture is kept at a fixed path,
 * <filesDir>/profile/My_profile.jpg. onCreateView loads it if it exists. Picking a new image from
 * the camera icon stores its URI in the static Contast.url_path in onActivityResult. onResume then
 * shows that URI, re-encodes the bitmap to the fixed file through saveImageFile/getFilename, and
 * reloads it from disk. intiView fills the name and "state,city" text from the last
 * CustomerDataModel record.
 */
package mytraining.com.mytraining.DashBoard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import mytraining.com.mytraining.AboutUs;
import mytraining.com.mytraining.FavoriteFragment;
import mytraining.com.mytraining.Product_detail;
import mytraining.com.mytraining.Profile_Upload.Contast;
import mytraining.com.mytraining.Profile_Upload.Profile_Upload;
import mytraining.com.mytraining.R;
import mytraining.com.mytraining.RealmModel.CustomerDataModel;
import mytraining.com.mytraining.RequiredData;
import mytraining.com.mytraining.Terms_condition;

public class ProfileFragment extends Fragment {
    TextView txt_personal,txt_city_state,txt_profilename,txt_boooked,txt_cancel,txt_terms,txt_about_us;
    String name,place;
    ImageView camera,iv_back;
    Realm realm;
    ImageView profile_pic;
    RelativeLayout rl_personal,rl_about,rl_history,rl_product,rl_term;
    /**
     * Set by getFilename to the absolute path of the saved picture.
     */
    String uriSting;

    Typeface typeface;

    /**
     * Copies the value Contast.url_path holds when this fragment object is built. Later
     * assignments to the static field are not seen here.
     */
    String subName= Contast.url_path;
    Uri mCropImageUri;

    public static ProfileFragment newInstance(){
        ProfileFragment fragment=new ProfileFragment();
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview=inflater.inflate(R.layout.fragment_profile,container,false);

        typeface=Typeface.createFromAsset(getContext().getAssets(),"Andes-Rounded.otf");

        realm=Realm.getDefaultInstance();

        txt_personal=rootview.findViewById(R.id.profile_personal);
        txt_city_state=rootview.findViewById(R.id.profile_area);
        txt_profilename=rootview.findViewById(R.id.profile_name);
        txt_boooked=rootview.findViewById(R.id.profile_booked);
        txt_cancel=rootview.findViewById(R.id.profile_canceled);
        txt_terms=rootview.findViewById(R.id.profile_term_condition);
        txt_about_us=rootview.findViewById(R.id.profile_about);
        camera=rootview.findViewById(R.id.profile_camera);
        iv_back=rootview.findViewById(R.id.iv_back);
        profile_pic=rootview.findViewById(R.id.profile_image);
        rl_personal=rootview.findViewById(R.id.rl_personal);
        rl_about=rootview.findViewById(R.id.rl_about_us);
        rl_history=rootview.findViewById(R.id.rl_history);
        rl_product=rootview.findViewById(R.id.rl_product_detail);
        rl_term=rootview.findViewById(R.id.rl_terms_con);

        txt_personal.setTypeface(typeface);
        txt_boooked.setTypeface(typeface);
        txt_cancel.setTypeface(typeface);
        txt_terms.setTypeface(typeface);
        txt_about_us.setTypeface(typeface);



        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 is passed with the chooser intent; onActivityResult keeps the
                // picked image for onResume.
                startActivityForResult(Intent.createChooser(photoPickerIntent,
                        "Select Picture"), 1);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Swaps the container's content for a new FavoriteFragment with fade animations.
                // No addToBackStack is called, so this swap is not recorded on the back stack.
                getFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out).replace(R.id.fragment_container,new FavoriteFragment()).commit();
            }
        });

        rl_personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getContext(), RequiredData.class);
                startActivity(intent);

            }
        });

        rl_term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getContext(), Terms_condition.class);
                startActivity(intent);

            }
        });

        rl_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getContext(), Product_detail.class);
                startActivity(intent);

            }
        });

        rl_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rl_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getContext(), AboutUs.class);
                startActivity(intent);

            }
        });

        profile_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getLifecycleActivity() returns getActivity(), so the profile-upload screen is
                // launched from the host activity's context.
                Intent intent=new Intent(getLifecycleActivity(), Profile_Upload.class);
                startActivity(intent);

            }
        });

        CustomerDataModel userCustomerDataModel=realm.where(CustomerDataModel.class).findFirst();
        userCustomerDataModel.getProfile_picture();

        // Builds the same picture path that getFilename and onResume use, for example
        // /data/.../files/profile/My_profile.jpg. Nothing is decoded unless the file is already
        // there.
        String strDirectory = getLifecycleActivity().getFilesDir().getAbsoluteFile()
                + File.separator + "profile";

        File myImageFile = new File(strDirectory + "/" + "My_profile.jpg");

        if (myImageFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(myImageFile.getAbsolutePath());
            profile_pic.setImageBitmap(myBitmap);
        }
       intiView();
        return rootview;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 that carries a URI is kept. Cancelled or
        // empty picks leave Contast.url_path unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Contast.url_path = data.getData().toString();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Contast.url_path is static, so a URI picked earlier is shown and saved again on every
        // resume until something else changes it.
        if(Contast.url_path!=null) {
            profile_pic.setImageURI(Uri.parse(Contast.url_path));
            // The cast assumes setImageURI left a BitmapDrawable in the ImageView. The bitmap is
            // then written to disk and read back, so the displayed picture comes from the saved
            // file.
            Bitmap nbitmap=((BitmapDrawable)profile_pic.getDrawable()).getBitmap();
            saveImageFile( nbitmap);
            String strDirectory = getLifecycleActivity().getFilesDir().getAbsoluteFile()
                    + File.separator + "profile";

            File myImageFile = new File(strDirectory + "/" + "My_profile.jpg");

            if (myImageFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(myImageFile.getAbsolutePath());
                profile_pic.setImageBitmap(myBitmap);
            }
        } else{

            // With no picked URI, only the previously saved file is shown, if one exists.
            String strDirectory = getLifecycleActivity().getFilesDir().getAbsoluteFile()
                    + File.separator + "profile";

            File myImageFile = new File(strDirectory + "/" + "My_profile.jpg");

            if (myImageFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(myImageFile.getAbsolutePath());
                profile_pic.setImageBitmap(myBitmap);
            }
        }
    }

    /**
     * Writes the bitmap to the fixed picture path, shows the decoded file, and returns that path.
     * If the stream cannot be opened, the stack trace is printed and the method goes on to decode
     * whatever file is at the path.
     */
    public String saveImageFile( Bitmap nbitmap) {

        String filePath = getFilename();
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(filePath);
            // Encodes as PNG. PNG is lossless, so the quality value of 100 has no effect, even
            // though the file name ends in .jpg.
            nbitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        profile_pic.setImageBitmap(bitmap);

        return filePath;

    }


    /**
     * Creates the profile directory with mkdirs when it is missing, so the FileOutputStream in
     * saveImageFile can open the file. It stores the full path in uriSting and also returns it.
     */
    private String getFilename() {
        String strDirectory = getLifecycleActivity().getFilesDir().getAbsoluteFile()
                + File.separator + "profile";

        File file = new File(strDirectory);

        if (!file.exists()) {
            file.mkdirs();
        }

        return uriSting = (file.getAbsolutePath() + "/" + "My_profile.jpg");

    }

    /**
     * Uses its own Realm instance, separate from the field, and commits and closes it before
     * returning.
     */
    private void intiView() {

        Realm realm= Realm.getDefaultInstance();
        // A transaction is begun only if none is active, so the later commitTransaction always has
        // one to end.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        final RealmResults<CustomerDataModel> realmResults=realm.where(CustomerDataModel.class).findAll();
        // Each pass overwrites name and place, so the text shows the last record. For example, a
        // record with state "Kerala" and city "Kochi" gives "Kerala,Kochi". With no records, both
        // keep their prior values, which are null on the first call.
        for(int i=0;i<realmResults.size();i++) {
          name= realmResults.get(i).getCustomer_name();
          place=realmResults.get(i).getState_name()+","+realmResults.get(i).getCity_name();

        }
        txt_profilename.setText(name);
        txt_city_state.setText(place);

        realm.commitTransaction();
        realm.close();
    }

    public void onBackPressed() {

        // Pops the top entry of the host activity's fragment back stack. popBackStack does nothing
        // when the stack is empty.
        getLifecycleActivity().getSupportFragmentManager().popBackStack();

    }

    /**
     * Returns null when the fragment is not attached to an activity. Every getFilesDir() call
     * above depends on this returning a live activity.
     */
    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}

/*
 * Downloads a media file from a URL into the app's private OfflineVideo folder while a horizontal
 * progress dialog is shown, then stores the local path in Realm and starts playback. The
 * constructor starts the download at once. The inner AsyncTask writes the file on a background
 * thread, then branches on mclassRoom on the UI thread. "MclassRoom" and "MclassRoomAudio" update
 * MclassroomRealmmodel rows matched by id, and any other value updates AllEventModel rows matched
 * by event_id. Fields set in the constructor are shared with the task: heading names the file and
 * the dialog, and mid selects the rows.
 */
package mytraining.com.mytraining.ReDesign.DownloadTaskVideo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import mytraining.com.mytraining.R;
import mytraining.com.mytraining.ReDesign.DailyAudio.DailyAudioActivity;
import mytraining.com.mytraining.ReDesign.m3u8player.M3u8Player.M3u8PlayerActivity;
import mytraining.com.mytraining.RealmModel.AllEventModel;
import mytraining.com.mytraining.RealmModel.MclassroomRealmmodel;

public class AutoSms  {

    /**
     * Parsed as an integer in both save methods, so a non-numeric value throws
     * NumberFormatException on the UI thread after the download.
     */
    String mid;
    /**
     * heading becomes the file name after trimming and gets ".mp4" appended; mclassRoom chooses
     * the table and the player.
     */
    String heading,mclassRoom;
    /**
     * Used for the dialog, the files directory and starting activities; audio plays only when this
     * is a DailyAudioActivity.
     */
    Context context;


    /**
     * The fields are assigned before Downloadapk runs, so the task reads complete values; result
     * is the remote URL.
     */
    public AutoSms(Context context,String result, String mid, String heading,String mclassRoom) {
        this.context=context;
        this.mid=mid;
        this.heading=heading;
        this.mclassRoom=mclassRoom;
        Downloadapk(result);
    }

    public void Downloadapk(String result) {

         // AsyncTask.execute uses the serial executor, so a second AutoSms waits until the first
         // download ends.
         new AutoSms.DownloadFile().execute(result);

    }

    private void savevideoUrl_all(String result) {
        //handle database start

        Realm mrealm = Realm.getDefaultInstance();

        // Reuses a transaction that is already open, since beginTransaction throws inside one; the
        // commit below ends it either way.
        if(!mrealm.isInTransaction()){
            mrealm.beginTransaction();
        }
        // Every matching row gets the same path; with no match nothing changes, but the player
        // still opens.
        RealmResults<AllEventModel>  results = mrealm.where(AllEventModel.class).equalTo("event_id",Integer.parseInt(mid)).findAll();
        for(int i=0;i<results.size();i++){
            results.get(i).setVideoUrl(result);
        }
        mrealm.commitTransaction();


        Intent videoclient = new Intent(context, M3u8PlayerActivity.class);
        videoclient.putExtra("videourl", result);
        context.startActivity(videoclient);


    }

    private void savevideoUrl(String result, String room_type) {
        //handle database start
        Realm mrealm = Realm.getDefaultInstance();


        if (!mrealm.isInTransaction()) {
            mrealm.beginTransaction();
        }
        RealmResults<MclassroomRealmmodel> results = mrealm
                .where(MclassroomRealmmodel.class)
                .equalTo("id", Integer.valueOf(mid))
                .findAll();
        for (int i = 0; i < results.size(); i++) {
            results.get(i).setVideourl(result);
        }
        mrealm.commitTransaction();

        // Room types other than the two named here only save the path.
        if (room_type.equals("MclassRoom")) {
            Intent videoclient = new Intent(context, M3u8PlayerActivity.class);
            videoclient.putExtra("videourl", result);
            context.startActivity(videoclient);

        }else if (room_type.equals("MclassRoomAudio")) {


           // With any other context the path is saved but nothing plays.
           if (context instanceof DailyAudioActivity) {
               ((DailyAudioActivity)context).playAudioply(result,mid,"Daily Audio","2","0");
            }

        }


    }




    /**
     * A non-static inner class, so it reads context, heading and mclassRoom directly from the
     * enclosing object.
     */
    public class DownloadFile extends AsyncTask<String, String, String> {

        private ProgressDialog progressDialog;
        private String fileName;
        private String folder;
        private boolean isDownloaded;
        private String videoDownload_path;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context,R.style.MyProgressDialogStyle);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Not cancellable, so the dialog stays up until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(heading+" Downloading Please Wait...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count = 0;
            try {
                URL url = new URL(f_url[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                connection.connect();
                // Used as the divisor for progress; for example, 512000 bytes read of 1024000
                // gives (512000*100)/1024000 = 50.
                int lenghtOfFile = connection.getContentLength();
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                String timestamp= new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss"
                ).format(new Date());
                // App-private internal storage; the folder is created on first use.
                String examplesPath =  context.getFilesDir().getAbsoluteFile() + File.separator + "OfflineVideo";
                File dir = new File(examplesPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                String name=heading.trim();

                final String extension = ".mp4";
                File f=new File(dir, name + extension);
                // Canonical paths reject a heading such as "../x" that would resolve outside
                // OfflineVideo; the IOException is caught below.
                if (!f.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid file name: " + name);
                }



                // Set before writing; onPostExecute reads this field, not the task's return value.
                videoDownload_path=f.toString();
                // FileOutputStream truncates, so a download with the same heading replaces the
                // earlier file.
                OutputStream output = new FileOutputStream(f);
                byte data[] = new byte[1024];
                long total = 0;

                // read returns -1 at end of stream and otherwise the count of bytes filled in the
                // 1024-byte buffer.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    //publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    Log.d("TAG", "Progress: " + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();

                return folder + fileName;

            } catch (Exception e) {
                videoDownload_path = null;
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }

            // On failure videoDownload_path is cleared, so nothing is saved or played.
            return "Something went wrong";
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Runs on the UI thread; the percentage string from publishProgress is parsed back to
            // an int.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }


        @Override
        protected void onPostExecute(String message) {
            // Dismissed before the null check, so the dialog closes on failure as well.
            progressDialog.dismiss();
            if (videoDownload_path == null) {
                return;
            }
            if (mclassRoom.equals("MclassRoom")) {
                savevideoUrl(videoDownload_path,"MclassRoom");
            } else if (mclassRoom.equals("MclassRoomAudio")) {
                savevideoUrl(videoDownload_path,"MclassRoomAudio");

            }else{
                savevideoUrl_all(videoDownload_path);

            }


        }
    }
}

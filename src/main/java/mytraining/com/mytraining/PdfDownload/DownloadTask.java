package mytraining.com.mytraining.PdfDownload;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Starts the download as soon as it is constructed, so every new instance issues one request and
 * overwrites the same local file.
 */
public class DownloadTask {

    private static final String TAG = "Download Task";
    private Context context;
    private Button buttonText;
    private String downloadUrl = "", downloadFileName = "";
    private PDFView webview;

    public DownloadTask(Context context, Button buttonText, String downloadUrl, PDFView webview) {
        this.context = context;
        this.buttonText = buttonText;
        this.webview = webview;

        // The existing comment already notes the empty result; the output file name below does not
        // use this field.
        downloadFileName = downloadUrl.replace(downloadUrl, "");//Always yields an empty name
        Log.e(TAG, downloadFileName);
        this.downloadUrl = downloadUrl;

        //Start Downloading Task
        new DownloadingTask().execute();
    }

    /**
     * The network work runs in doInBackground off the main thread; onPreExecute and onPostExecute
     * run on the main thread, so button and viewer updates belong only in those two.
     */
    private class DownloadingTask extends AsyncTask<Void, Void, Void> {

        /**
         * Never assigned; the target directory is built locally in doInBackground.
         */
        File apkStorage = null;
        /**
         * Non-null after doInBackground means the copy loop finished without an exception;
         * onPostExecute relies on that to choose between showing the PDF and the failure text.
         */
        File outputFile = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            buttonText.setEnabled(false);
            buttonText.setText("R.string.downloadStarted");//Set Button Text when download started
        }

        @Override
        protected void onPostExecute(Void result) {
            // Catches failures from loading the file into the viewer, which then get the same
            // failed-then-retry button sequence as a failed download.
            try {
                if (outputFile != null) {
                    buttonText.setEnabled(true);
                    buttonText.setText("R.string.downloadCompleted");//If Download completed then change button text
                    webview.fromFile(outputFile)
                            .enableSwipe(true) // allows to block changing pages using swipe
                            .swipeHorizontal(false)
                            .enableDoubletap(true)
                            .spacing(10) // in dp
                            .defaultPage(0)
                            .load();


                } else {

                    buttonText.setText("R.string.downloadFailed");//If download failed change button text
                    // The button stays disabled for the 3000 ms delay, so a second tap cannot
                    // start another download before the retry text appears.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            buttonText.setEnabled(true);
                            buttonText.setText("R.string.downloadAgain");//Change button text again after 3sec
                        }
                    }, 3000);

                    Log.e(TAG, "Download Failed");

                }
            } catch (Exception e) {
                e.printStackTrace();

                //Change button text if exception occurs

                buttonText.setText("R.string.downloadFailed");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        buttonText.setEnabled(true);
                        buttonText.setText("R.string.downloadAgain");
                    }
                }, 3000);


                Log.e(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());

            }


            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Any exception here sets outputFile to null, which onPostExecute reports as a
            // failure.
            try {
                URL url = new URL(downloadUrl);//Create Download URl
                HttpURLConnection c = (HttpURLConnection) url.openConnection();//Open Url Connection
                c.setRequestMethod("GET");//Set Request Method to "GET" since we are grtting data
                c.connect();//connect the URL Connection

                //If Connection response is not OK then show Logs
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "Server returned HTTP " + c.getResponseCode()
                            + " " + c.getResponseMessage());


                }

                //PDF folder inside the app's internal files directory
                String absoluteFilePath = context.getFilesDir().getAbsoluteFile()
                        + File.separator + "PDF";

                File directory = new File(absoluteFilePath);

                // mkdir creates only the last path element; the files directory it sits in is
                // normally already present.
                if (!directory.exists())
                    directory.mkdir();

                //If File is not present create directory

                if (!directory.exists()) {
                    directory.mkdir();
                    Log.e(TAG, "Directory Created.");
                }

                // The name is a fixed literal, so each download replaces the previous file.
                outputFile = new File(directory, "downloadFileName.pdf");//Create Output file in Main File

                //Create New File if not present
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    Log.e(TAG, "File Created");
                }

                // Opening the stream truncates any earlier content, so the createNewFile call
                // above is not needed for correctness.
                FileOutputStream fos = new FileOutputStream(outputFile);//Get OutPut Stream
                InputStream is = c.getInputStream();//Get InputStream for connection

                byte[] buffer = new byte[1024];//Set buffer type
                int len1 = 0;//init length
                // read returns -1 at end of stream; only len1 bytes are written, because the final
                // chunk can be shorter than 1024.
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);//Write new file
                }

                //Close all connection after doing task
                fos.close();
                is.close();

            } catch (Exception e) {

                //Read exception if something went wrong
                e.printStackTrace();
                // Clears a half-written file reference so onPostExecute does not try to display a
                // partial download.
                outputFile = null;
                Log.e(TAG, "Download Error Exception " + e.getMessage());
            }


            return null;
        }

    }

}

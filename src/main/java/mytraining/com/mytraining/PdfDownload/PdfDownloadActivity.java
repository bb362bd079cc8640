/*
 * Shows a screen with a download button and a PDF viewer. Each button press hands both views to a
 * new DownloadTask, which fetches a fixed PDF address in the background and then renders the saved
 * file in the viewer.
 */
package mytraining.com.mytraining.PdfDownload;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import mytraining.com.mytraining.R;

public class PdfDownloadActivity extends AppCompatActivity {

    Button downloadPdf;
    PDFView pdfView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_download);

        downloadPdf = findViewById(R.id.downloadPdf);
        pdfView = findViewById(R.id.pdfView);


        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/test.pdf");


        downloadPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The constructor starts the download at once, and the task disables this button
                // while it runs, so repeated presses cannot start overlapping downloads.
                new DownloadTask(PdfDownloadActivity.this,downloadPdf,
                       "http://androhub.com/demo/demo.pdf",pdfView);
            }
        });


    }
}

/*
 * Shows the verses of one surah or juz in Arabic, English and Urdu, read from the database by the
 * intent extras, and plays each verse's mp3 from Downloads/<app name>/<verse number>.mp3. The Play
 * button either stops playback or runs DownloadFile, which fetches the missing files and then
 * starts playback at the first verse. Each finished file triggers playAudioFile for the next verse
 * number, so playback chains until a file is missing or the list ends. mPos (the list row) and
 * audioindex (the verse number) are shared by the row click, the completion chain, the download
 * task and resetPlayback.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.quraalActivities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.activities.BaseActivity;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters.QuraanReadingAdapter;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityQuranReadingBinding;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.managers.DBManager_QuranNew;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.modelClasses.QuranModel_all;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class QuranReadingActivity extends BaseActivity {
    private ArrayList<QuranModel_all> arrayListArabic = new ArrayList<QuranModel_all>();
    private ArrayList<QuranModel_all> arrayListUrdu = new ArrayList<QuranModel_all>();
    private ArrayList<QuranModel_all> arrayListEng = new ArrayList<QuranModel_all>();
    private ActivityQuranReadingBinding binding;
    private Context mContext;
    QuraanReadingAdapter mQuraanReadingAdapter;
    /**
     * typeofView 1 means typeofid is a juz number; any other value makes it a surah number.
     */
    int typeofView = 0, typeofid = 1;
    private String surahNameArabic = "";
    private MediaPlayer mediaPlayer;
    private ProgressDialog progressDialog;
    DownloadFile downloadAudioFile;
    // Both are written by the download thread and read and written by the UI thread.
    volatile boolean isDownloading;
    /**
     * Holds the verse number behind the current file name, not a list position. The download
     * thread also writes it.
     */
    private volatile int audioindex = 1;
    /**
     * The list row of the verse being played, which is compared with the list size to detect the
     * end.
     */
    private int mPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_quran_reading);
        DBManager_QuranNew dbManager = DBManager_QuranNew.getInstance(QuranReadingActivity.this);
        binding.ivBack.setOnClickListener(view -> {
            onBackPressed();
        });

        typeofView = getIntent().getIntExtra("typeofView", 0);
        typeofid = getIntent().getIntExtra("typeofid", 0);
        surahNameArabic = getIntent().getStringExtra("surahNameArabic");

        FrameLayout adContainerView = findViewById(R.id.adView);
        View seprator = findViewById(R.id.seprator);

        binding.ivTitle.setText(surahNameArabic);
        mContext = this;
        // The three queries below replace these lists, so these clears only empty the lists
        // created with the fields.
        arrayListArabic.clear();
        arrayListUrdu.clear();
        arrayListEng.clear();
        // The singleton is opened only for the three queries and closed straight after.
        dbManager.open();

        if (typeofView == 1) {
            arrayListArabic = dbManager.getQuranByJuz(typeofid);
            arrayListEng = dbManager.getQurantransByJuz("english", typeofid);
            arrayListUrdu = dbManager.getQurantransByJuz("urdu", typeofid);
        } else {
            arrayListArabic = dbManager.getQuranBysurah(typeofid);
            arrayListEng = dbManager.getQurantransBySurah("english", typeofid);
            arrayListUrdu = dbManager.getQurantransBySurah("urdu", typeofid);
        }

        dbManager.close();

        Log.e("arrayListArabic", "" + arrayListArabic.size());
        // The adapter and the row click handler are created only when the query returned verses.
        if (arrayListArabic.size() > 0) {

            mQuraanReadingAdapter = new QuraanReadingAdapter(QuranReadingActivity.this, arrayListArabic, arrayListEng, arrayListUrdu);
            // resetPosition receives the row to mark; resetPlayback passes -1.
            mQuraanReadingAdapter.resetPosition(0);
            LinearLayoutManager layoutManager =
                    new LinearLayoutManager(mContext);
            binding.rvRecycler.setLayoutManager(layoutManager);
            binding.rvRecycler.setAdapter(mQuraanReadingAdapter);

            mQuraanReadingAdapter.setClickListener(new QuraanReadingAdapter.ItemClickListener() {
                @Override
                public void onClick(View view, int position, QuranModel_all quranModel_all, String audiourl) {
                    // Records both the verse number and the row, so the completion chain continues
                    // from the tapped verse. Any current player is released first, so at most one
                    // player exists.
                    audioindex = quranModel_all.getAyta_no();
                    mPos = position;
                    mQuraanReadingAdapter.resetPosition(position);
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;

                        } else {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }

                    if(mPos >= arrayListArabic.size())mPos = 0;
                    // For verse number 12 this is Downloads/<app name>/12.mp3, the same path the
                    // download task writes.
                    File audioFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                            "/" + getResources().getString(R.string.app_name) + "/" + arrayListArabic.get(position).getAyta_no() + ".mp3");
                    Log.e("file_data", audioFile.getAbsolutePath());
                    if (audioFile.exists()) playAudioFile(audioFile.toString());
                    else {

                        // A verse that is not downloaded is not fetched here; only the Play button
                        // starts a download.
                        resetPlayback();
                        Log.e("filenot","file not itemclik on downloaded");
                    }
                }

            });

        }

        binding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-null player means audio is loaded, so Play acts as stop. Otherwise it
                // downloads whatever is missing and then plays from the top.
                if (mediaPlayer != null) {
                    resetPlayback();
                    stopMPlayer();
                }
                else downloadAudio();
            }
        });


    }



    /**
     * Each call replaces the player, and the completion listener chains by calling this again with
     * the next file. Only one player exists at a time. On an error the player is released and the
     * playback state reset, so the icon shows play again.
     */
    public void playAudioFile(String path) {
        // The pause icon is set before the try, so the catch can switch it back to play.
        binding.ivPlay.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_pause));
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            // Prepares synchronously on the UI thread before starting.
            mediaPlayer.prepare();
            mediaPlayer.setLooping(false);
            mediaPlayer.start();

            // Plays the next downloaded verse when the current one ends
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The next file is chosen by verse number plus one, not from the next row's
                    // data. For example, after verse 7 on row 6, audioindex becomes 8 and mPos
                    // becomes 7.
                    if(mPos <= arrayListArabic.size()){
                        mPos++;
                        audioindex++;
                        File audioFile;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                             audioFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                                    "/" + getResources().getString(R.string.app_name) + "/" + audioindex + ".mp3");
                        }else {
                            audioFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                                    "/" + getResources().getString(R.string.app_name) + "/" + audioindex + ".mp3");
                        }

                        if (audioFile.exists()) {
                            // The end of the list is checked only once the next file exists. With
                            // 7 rows, finishing row 6 makes mPos 7, and playback stops even if
                            // 8.mp3 is on disk.
                            if (mPos >= arrayListArabic.size()){
                                stopMPlayer();
                                resetPlayback();
                            }
                            else {
                                mQuraanReadingAdapter.resetPosition(mPos);
                                binding.rvRecycler.scrollToPosition(mPos);
                                playAudioFile(audioFile.toString());
                            }
                        } else {
                            Log.e("filenot","file not exit on complete");
                            resetPlayback();
                            stopMPlayer();
                        }
                    }else {

                        resetPlayback();
                        stopMPlayer();
                    }

                }
            });
        } catch (Exception e) {

            e.printStackTrace();
            resetPlayback();
            stopMPlayer();
        }

    }

    /**
     * Puts the highlight, the scroll position and the icon back to idle and zeroes both indexes.
     * It does not touch the player, so callers pair it with stopMPlayer.
     */
    private void resetPlayback() {
        mPos = 0;
        audioindex = 0;
        mQuraanReadingAdapter.resetPosition(-1);
        binding.rvRecycler.scrollToPosition(0);
        binding.ivPlay.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play));
    }

    /**
     * The player is stopped only while it is playing but is always released. It is then set to
     * null so that the Play button's null check reads idle. The icon is reset even when no player
     * existed.
     */
    public void stopMPlayer() {
        if (mediaPlayer != null)
            if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    } else {
                       mediaPlayer.release();
                       mediaPlayer = null;
            }
        binding.ivPlay.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play));
    }

    @Override
    public void onBackPressed() {
        // The player, the dialog and the download are all cleaned up after the back navigation has
        // been handed to super.
        super.onBackPressed();
        stopMPlayer();
        if (progressDialog != null) progressDialog.dismiss();
        // downloadAudioFile is non-null here, because isDownloading becomes true only in that
        // task's onPreExecute.
        if (isDownloading) downloadAudioFile.cancel(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same release as on back, for a screen that ends another way.
        stopMPlayer();
        if (progressDialog != null) progressDialog.dismiss();
        if (isDownloading) downloadAudioFile.cancel(true);
    }

    /**
     * Nothing happens without a network. Android 13 and newer checks READ_MEDIA_AUDIO, and older
     * versions check WRITE_EXTERNAL_STORAGE. When the check fails, the permission is requested and
     * this call ends; the result handler starts no download, so Play has to be pressed again.
     */
    public void downloadAudio() {
        if (isNetworkConnected()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {


                boolean granted = requestPermissionAudio(android.Manifest.permission.READ_MEDIA_AUDIO);

                if (granted) {
                    File fl = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                            "/" + getResources().getString(R.string.app_name));
                    if (!fl.exists()) {
                        fl.mkdirs();
                    }

                    downloadAudioFile = new DownloadFile();
                    // doInBackground never reads these two arguments.
                    downloadAudioFile.execute("", "");


                }
            } else {
                boolean granted = requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (granted) {
                    File fl = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                            "/" + getResources().getString(R.string.app_name));
                    if (!fl.exists()) {
                        fl.mkdirs();
                    }
                    downloadAudioFile = new DownloadFile();
                    downloadAudioFile.execute("", "");
                }
            }
        }
        else {
            Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Reports only the current state. The request it fires is answered later, so a grant made in
     * that dialog does not change this return value.
     */
    public boolean requestPermission(String permission) {

        boolean isGranted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        if (!isGranted) {
            ActivityCompat.requestPermissions(this, new String[]{permission},
                    READ_WRITE_STORAGE);
        }
        return isGranted;
    }

    /**
     * Both permission helpers use this one request code, so a single case in
     * onRequestPermissionsResult covers them.
     */
    public static final int READ_WRITE_STORAGE = 52;



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READ_WRITE_STORAGE:
                // Only the first permission and result are forwarded, and only when both arrays
                // are non-empty.
                if (grantResults.length > 0 && permissions.length > 0) {
                    isPermissionGranted(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
                }
        }
    }

    public void isPermissionGranted(boolean permissionGranted, String permission) {


    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself both connected and available.
        return activeNetwork != null &&
                activeNetwork.isConnected() && activeNetwork.isAvailable();
    }

    /**
     * Downloads the verses one after another. Files that already exist are skipped, so a later run
     * fetches only the missing ones. Any exception ends the whole loop. Files already written stay
     * on disk, and the file being written is removed.
     */
    private class DownloadFile extends AsyncTask<String, String, String> {


        /**
         * Hold the name and full path of the last file written, which are used only in the success
         * message.
         */
        private String fileName;
        private String folder;
        private boolean isDownloaded;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // An earlier dialog is dismissed before the field is replaced, so it cannot be left
            // showing.
            if (progressDialog != null) progressDialog.dismiss();
            progressDialog = new ProgressDialog(QuranReadingActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait audio downloading....");
            // Cancelling the dialog only closes it; no listener cancels the task.
            progressDialog.setCancelable(true);
            progressDialog.show();
            // Set here, on the UI thread, so that a back press right after Play cancels the task.
            isDownloading = true;
        }

        // Downloads every verse's audio that is not yet stored locally
        @Override
        protected String doInBackground(String... strings) {
            // Already set by onPreExecute and read by onBackPressed. onPostExecute clears it.
            isDownloading = true;
            int count;
            InputStream input = null;
            OutputStream output = null;
            File partial = null;
            try {


                // Walks the rows in list order on the background thread, and each row maps to one
                // file named after its verse number.
                for (int i = 0; i < arrayListArabic.size(); i++) {


                    File fl = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                            "/" + getResources().getString(R.string.app_name));
                    if (!fl.exists()) {
                        fl.mkdirs();
                    }

                    Log.e("file_data",fl.getAbsolutePath());

                    File file = new File(fl, arrayListArabic.get(i).getAyta_no() + ".mp3");

                    // Overwritten for every row; onPostExecute sets it back to the first verse
                    // before playing.
                    audioindex = arrayListArabic.get(i).getAyta_no();

                    if (!file.exists()) {

                        URL url = new URL(arrayListArabic.get(i).getAudiourl());
                        URLConnection conection = url.openConnection();
                        conection.connect();

                        // Used only for the percentage: 4096 of 16384 bytes gives 25.
                        // onProgressUpdate ignores the value.
                        int lenghtOfFile = conection.getContentLength();
                        input = new BufferedInputStream(conection.getInputStream(),
                                8192);

                        fileName = arrayListArabic.get(i).getAyta_no() + ".mp3";
                        File fl2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                                "/" + getResources().getString(R.string.app_name));
                        if (!fl2.exists()) {
                            fl2.mkdirs();
                        }

                        // The same path as file, built again from the folder and the name.
                        folder = fl2.getAbsolutePath() + File.separator + fileName;


                        // Marks the file being written so that finally can delete it if the copy
                        // fails. It is cleared only after the stream has closed.
                        partial = file;
                        output = new FileOutputStream(folder);

                        byte data[] = new byte[1024];

                        long total = 0;

                        // Copies 1024-byte chunks until read returns -1 at the end of the stream.
                        while ((count = input.read(data)) != -1) {
                            total += count;
                            publishProgress(""+(int)((total*100)/lenghtOfFile));

                            output.write(data, 0, count);
                        }

                        output.flush();
                        output.close();
                        partial = null;
                        input.close();
                    }

                }
            } catch (Exception e) {

                // onPostExecute does not look at this message. After a failure it still plays the
                // first verse if that file exists.
                return "Something went wrong";

            } finally {
                // Closes what a failure left open (closing again after a whole file does nothing),
                // then removes the cut-off file, which later runs would otherwise skip as present.
                try {
                    if (input != null) input.close();
                } catch (Exception ignored) {
                }
                try {
                    if (output != null) output.close();
                } catch (Exception ignored) {
                }
                if (partial != null) partial.delete();
            }
            return "Downloaded at: " + folder + fileName;

        }

         @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(String message) {

            // Runs on the UI thread once the loop ends, whether by success or failure. A cancelled
            // task does not reach this method.
            if (progressDialog != null) progressDialog.dismiss();
            isDownloading = false;

            if (arrayListArabic.size() > 0) {
                // Playback always restarts at the first row's verse, whatever row was tapped
                // earlier.
                audioindex = arrayListArabic.get(0).getAyta_no();
                File audioFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +
                        "/" + getResources().getString(R.string.app_name) + "/" + arrayListArabic.get(0).getAyta_no() + ".mp3");
                Log.e("file_data", audioFile.getAbsolutePath());
                if (audioFile.exists()) playAudioFile(audioFile.toString());
                else {
                    resetPlayback();
                    Log.e("filenot","file not exit on downloaded");
                }
            }

        }


    }

    /**
     * Does the same as requestPermission and shares its request code.
     */
    public boolean requestPermissionAudio(String permissionAudio) {

        boolean isGranted = ContextCompat.checkSelfPermission(this, permissionAudio) == PackageManager.PERMISSION_GRANTED;
        if (!isGranted) {
            ActivityCompat.requestPermissions(this, new String[]{permissionAudio},
                    READ_WRITE_STORAGE);
        }
        return isGranted;
    }
}

/*
 * Shows a list of name images and plays their audio from the app's assets. The play button starts
 * a full recitation and starts a handler task that scrolls the list along with it. Tapping an item
 * plays that item's own clip. isPlaying, mediaPlayer, mPos and the handler task are shared by the
 * button, the completion listener, stopMPlayer and the exit paths, and these reset the scroll and
 * the button colours the same way.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.activities;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters.NamesAdapter;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.databinding.ActivityNamesBinding;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.ItemClickListner;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.utils.Constants;

import java.util.ArrayList;

public class NamesActivity extends BaseActivity implements ItemClickListner {

    private ActivityNamesBinding layoutBinding;
    private Context mContext;
    private NamesAdapter namesAdapter;
    private ArrayList<String> arrayList;
    /**
     * Chooses the play or stop branch of the play button. It becomes true only after a player has
     * started, and false on completion or stopMPlayer.
     */
    private boolean isPlaying = false;
    /**
     * A new player is created for each playback, and stopMPlayer releases it.
     */
    private MediaPlayer mediaPlayer;
    private Handler handler;
    private Runnable myRunnable;
    /**
     * Position of the auto-scroll. It starts at 4, so the first tick after opening the screen
     * scrolls to 5; every stop resets it to 0, so later runs start at 1.
     */
    private int mPos = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_names);
        mContext = this;

        setAdapter(Constants.Names);

        Constants.BACK_FROM_ACTIVITY = true;

        // Created on the main thread, so the scroll task runs on the UI thread.
        handler = new Handler();

        FrameLayout layFooter =  findViewById(R.id.adView);
        View vSeprator =  findViewById(R.id.seprator);

        layoutBinding.ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPlaying) {
                    layoutBinding.ivPlay.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_pause));
                    layoutBinding.tvTaptoPause.setTextColor(mContext.getResources().getColor(R.color.white));
                    layoutBinding.tvTaptoPlay.setTextColor(mContext.getResources().getColor(R.color.grey_dark));
                    playAssetSound(mContext, "99_names_audio/all_names.mp3");

                    // Scrolls the list along with the recitation
                    myRunnable = new Runnable() {
                        public void run() {
                            mPos = mPos + 1 ;
                            layoutBinding.rvRecycler.smoothScrollToPosition(mPos);
                            // The delay drops once mPos reaches 20. For example, from 4 the task
                            // ticks every 2.5 s up to position 20, and every 1.5 s after that.
                            if (mPos >= 20) {
                                handler.postDelayed(this, 1500);
                            } else {
                                handler.postDelayed(this, 2500);
                            }
                        }
                    };
                    // The first tick uses the same delay rule, applied to the current mPos.
                    if (mPos >= 20) {
                        handler.postDelayed(myRunnable, 1500);
                    } else {
                        handler.postDelayed(myRunnable, 2500);
                    }
                } else {
                    // The stop branch rewinds the list and cancels pending ticks; stopMPlayer then
                    // releases the player and restores the play icon.
                    mPos = 0;
                    layoutBinding.rvRecycler.smoothScrollToPosition(0);
                    handler.removeCallbacks(myRunnable);
                    stopMPlayer();
                }
            }
        });

        layoutBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setAdapter(int[] nameImages) {
        // RecyclerView Providers
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(mContext);
        layoutBinding.rvRecycler.setLayoutManager(recyclerViewLayoutManager);
        namesAdapter = new NamesAdapter(mContext, nameImages);
        layoutBinding.rvRecycler.setAdapter(namesAdapter);
        namesAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int position, String itemSelected) {
        stopMPlayer();
        // Position 0 plays name1.mp3. Any current playback is stopped first. Because
        // playAssetSound then sets isPlaying, the next tap on the play button takes the stop
        // branch even though it shows the play icon.
        playAssetSound(mContext, "99_names_audio/name" + (position+1) +".mp3");
    }

    @Override
    public void onClick(int position, String itemSelected) {

    }

    /**
     * openFd needs an asset stored uncompressed. Any failure is only printed, and isPlaying keeps
     * its old value.
     */
    public void playAssetSound(Context con, String relPathInsideAssets) {
        try {
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = con.getAssets().openFd(relPathInsideAssets);
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The player no longer needs the asset descriptor once setDataSource has returned.
            afd.close();
            // The synchronous prepare blocks the calling thread, here the UI thread, until the
            // audio is ready.
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.setLooping(false);
            mediaPlayer.start();
            isPlaying = true;

            // At the end of playback this resets the scroll and the button colours but does not
            // release the player; the next stopMPlayer releases it.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mPos = 0;
                    isPlaying = false;
                    layoutBinding.rvRecycler.smoothScrollToPosition(0);
                    handler.removeCallbacks(myRunnable);
                    layoutBinding.ivPlay.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play));
                    layoutBinding.tvTaptoPause.setTextColor(mContext.getResources().getColor(R.color.grey_dark));
                    layoutBinding.tvTaptoPlay.setTextColor(mContext.getResources().getColor(R.color.white));
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the player in both cases, stopping it first only if it is still playing. It then
     * nulls the field, so repeated calls only reset the button.
     */
    public void stopMPlayer() {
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
        isPlaying = false;
        layoutBinding.ivPlay.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_play));
        layoutBinding.tvTaptoPause.setTextColor(mContext.getResources().getColor(R.color.grey_dark));
        layoutBinding.tvTaptoPlay.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Rewinds and cancels the scroll task before releasing the player, in the same order as
        // the stop branch.
        mPos = 0;
        layoutBinding.rvRecycler.smoothScrollToPosition(0);
        handler.removeCallbacks(myRunnable);
        stopMPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same cleanup as on back, for a screen that ends another way.
        handler.removeCallbacks(myRunnable);
        stopMPlayer();
    }
}

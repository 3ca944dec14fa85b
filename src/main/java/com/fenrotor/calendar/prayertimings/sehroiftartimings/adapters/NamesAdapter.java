/*
 * Shows an array of drawable images as RecyclerView rows, one image per row from
 * names_recycler_layout, and passes row taps to the listener set through setClickListener. The
 * same array gives both the item count and each row's image, so the two cannot disagree. Until a
 * listener is set, taps are ignored.
 */
package com.fenrotor.calendar.prayertimings.sehroiftartimings.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.listioner.ItemClickListner;

import java.io.IOException;
import java.io.InputStream;

public class NamesAdapter extends RecyclerView.Adapter<NamesAdapter.ViewHolder>{

    /**
     * Each entry is a drawable resource id. Index i is shown in row i, and the array length is the
     * item count.
     */
    private int[] nameImages;
    private Context context;
    private int mSelectedPos=-1;
    private ItemClickListner clickListener;

    public NamesAdapter(Context context,int[] nameImages) {
        this.context=context;
        this.nameImages = nameImages;
    }

    /**
     * Stores the position and calls notifyDataSetChanged, so every visible row is bound again.
     */
    public void update(int pos) {
        mSelectedPos = pos;
        notifyDataSetChanged();
    }

    @Override
    public NamesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.names_recycler_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Calls setImageResource directly with the id at this position, so each id must be a valid
        // drawable resource.
        holder.iv_names.setImageResource(nameImages[position]);

        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one set after binding still receives taps.
                // The third argument is always an empty string.
                if (clickListener != null) {
                    clickListener.onClick(view, position, "");
                }
            }
        });
    }

    /**
     * Opens the named file under the "Allah names/" asset folder and decodes it into a Bitmap. If
     * open throws, the exception is printed and istr stays null when it reaches decodeStream.
     */
    private Bitmap getBitmapFromAsset(String strName) {

        AssetManager assetManager = context.getAssets();


        InputStream istr = null;
        try {
            istr = assetManager.open("Allah names/"+strName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);

        return bitmap;
    }


    @Override
    public int getItemCount() {
        return nameImages.length;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        ImageView iv_names,iv_image;
        RelativeLayout main_layout;

        public ViewHolder(View view) {
            super(view);


            iv_names=view.findViewById(R.id.iv_names);
            iv_image=view.findViewById(R.id.iv_image);
            main_layout=view.findViewById(R.id.main_layout);

        }

    }


    /**
     * Replaces any earlier listener. Passing null stops taps from being reported.
     */
    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }
}

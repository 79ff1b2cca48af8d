/*
 * Shows a list of image file paths in a RecyclerView, one item_photo row per path, and passes the
 * path of a tapped row to a listener. Binding loads the file into the row's ImageView through the
 * shared Glide RequestManager. Recycling a row clears that load, so a reused row neither shows nor
 * receives the old image. The adapter keeps the list it is given, so the item count follows that
 * list.
 */
package com.brivebex.mbappe.wallpaper.ui.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brivebex.mbappe.wallpaper.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    private final String TAG = getClass().getSimpleName();

    /**
     * Paths to local files; each entry becomes a file Uri when its row is bound.
     */
    private ArrayList<String> mImages;
    private RequestManager mGlide;
    private OnItemEventListener mListener;

    public PhotoAdapter(ArrayList<String> photos, RequestManager glide, OnItemEventListener listener) {
        mImages = photos;
        mGlide = glide;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Clearing cancels any pending load into this view and frees its resource before the
        // holder is bound to another position.
        if (holder.imageView != null) {
            mGlide.clear(holder.imageView);
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            imageView = itemView.findViewById(R.id.image);
        }

        public void bind(int position) {

            // A new listener is set on every bind. When the row is tapped, it looks up the path by
            // the position given to this bind.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnItemClick(mImages.get(position));
                    }
                }
            });


            // AUTOMATIC lets Glide choose what to keep in its disk cache based on where the data
            // comes from.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

            mGlide.load(Uri.fromFile(new File(mImages.get(position))))
                    .apply(options)
                    .into(imageView);
        }

    }

    public interface OnItemEventListener {
        void OnItemClick(String photoPath);
    }
}

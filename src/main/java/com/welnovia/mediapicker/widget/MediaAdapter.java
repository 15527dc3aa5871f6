/*
 * RecyclerView adapter that draws one grid cell per MediaModel: the image through ImageLoader, a
 * video badge and a checkbox. With a null listener it only displays. Otherwise a cell click passes
 * the model to the listener, then rebinds the cell so the checkbox shows the checked flag the
 * listener may have changed.
 */
package com.welnovia.mediapicker.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.welnovia.imageloader.ImageLoader;
import com.welnovia.mediapicker.R;
import com.welnovia.mediapicker.model.MediaModel;

import java.util.List;

/**
 * 图片/视频格子；没有点击监听时只显示（不显示勾选框）
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
    /**
     * Used as passed; changes to the list show only after a notify call.
     */
    private final List<MediaModel> medias;
    private final OnMediaClickListener listener;

    public MediaAdapter(List<MediaModel> medias, OnMediaClickListener listener) {
        this.medias = medias;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MediaModel model = medias.get(position);
        // The thumbnail is used when set; otherwise the full file is loaded.
        String path = model.getThumbPath() != null ? model.getThumbPath() : model.getPath();
        ImageLoader.with(holder.itemView.getContext()).load(path).into(holder.imageView);
        holder.videoView.setVisibility(model.isVideo() ? View.VISIBLE : View.GONE);
        holder.checkBox.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        holder.checkBox.setChecked(model.isChecked());
        // Attached on every bind because holders are reused for other models. With a null listener
        // no click listener is ever set.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onMediaClick(model);
                    // The position is read at click time because the bound position may have
                    // shifted since binding.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final View videoView;
        final CheckBox checkBox;

        /**
         * Views are found once per holder, not on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_media);
            videoView = itemView.findViewById(R.id.tv_media_video);
            checkBox = itemView.findViewById(R.id.cb_media_check);
        }
    }

    public interface OnMediaClickListener {
        void onMediaClick(MediaModel model);
    }
}

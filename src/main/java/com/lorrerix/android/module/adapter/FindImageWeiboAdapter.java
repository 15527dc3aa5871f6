/*
 * Runs the picture-picking grid for a new post: it shows the chosen ImageModels as square cells
 * and, while fewer than nine are chosen, an extra add tile after them. Every cell reports its
 * position to OnItemClickListener. The caller tells the add tile apart because its position equals
 * listData.size().
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorrerix.android.R;
import com.lorrerix.android.model.ImageModel;
import com.lorrerix.android.utils.DensityUtils;

import java.util.List;

public class FindImageWeiboAdapter extends RecyclerView.Adapter {
    Context mContext;
    List<ImageModel> listData;

    public FindImageWeiboAdapter(Context context, List<ImageModel> data) {
        super();
        mContext = context;
        listData = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item's root layout params come from defaults, so
        // onBindViewHolder sets the width and height itself.
        return new ImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_find_img, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // Each cell is square: one third of the converted window width after subtracting 50dp.
        int btn = DensityUtils.dp2px(mContext, 50);
        int all = (DensityUtils.dp2px(mContext, DensityUtils.getWindowWidth(mContext)) - btn) / 3;
        imageViewHolder.image.getLayoutParams().height = all;
        imageViewHolder.image.getLayoutParams().width = all;
        // Below nine images the last position, equal to listData.size(), is the add tile. Example:
        // 3 images make 4 cells, and position 3 shows icon_find_add. The scale type is reset on
        // every bind because a holder can move between the add tile and a photo.
        if (listData.size() < 9) {
            if (position == listData.size()) {
                imageViewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViewHolder.image.setImageResource(R.drawable.icon_find_add);
            } else {
                ImageModel imageModel = listData.get(position);
                imageViewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mContext).load(imageModel.imgPath).into(imageViewHolder.image);
            }
        } else {
            ImageModel imageModel = listData.get(position);
            imageViewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(imageModel.imgPath).into(imageViewHolder.image);
        }
        imageViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });
    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * One extra cell for the add tile while under nine images, otherwise a hard cap of 9. Example:
     * 5 images give 6 cells, and 12 images give 9.
     */
    @Override
    public int getItemCount() {
        return listData.size() < 9 ? listData.size() + 1 : 9;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_find_img);
        }
    }
}

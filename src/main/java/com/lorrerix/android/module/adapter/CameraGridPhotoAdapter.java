package com.lorrerix.android.module.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorrerix.android.R;
import com.lorrerix.android.model.ImageInfo;
import com.lorrerix.android.module.activity.CameraPhotoPickctivity;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.UtilHelper;
import com.lorrerix.android.widget.CheckView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class CameraGridPhotoAdapter extends CursorAdapter {
    OnItemClick onItemClick;
    public List<String> allImage = new ArrayList<>();
    private Context mContext;
    private int itemWidth;
    private static final String prefix = "file://";


    public CameraGridPhotoAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        this.mContext = context;
        // The cell side is the window width minus 3 dp, split in three with integer division: a
        // 1080 px window where 3 dp is 9 px gives (1080 - 9) / 3 = 357 px. The context must be an
        // Activity for the cast.
        itemWidth = (UtilHelper.getWindowWidth((Activity) mContext) - DensityUtils.dp2px(mContext, 3)) / 3;

            // Reads from the cursor's current position to its end. Leaving the cursor past its
            // last row does no harm, because CursorAdapter moves it to each row's position before
            // binding.
            while (cursor.moveToNext()) {
                String path = transferPath(cursor.getString(1));
                allImage.add(path);
            }

        Hawk.put("allPhoto",allImage);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_camerapick, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = itemWidth;
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);
        view.setTag(new PicViewHolder(view));
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        PicViewHolder holder = (PicViewHolder) view.getTag();
        // Columns are read by index (1 for the path, 5 for the thumbnail, 6 for the id), so the
        // cursor's projection must list them in that order.
        String path = transferPath(cursor.getString(1));
        String pathThumbnail = transferPath(cursor.getString(5));
        String id = cursor.getString(6);
        ImageInfo info = new ImageInfo(path, pathThumbnail);
        ViewGroup.LayoutParams layoutParams = holder.icon.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        holder.icon.setLayoutParams(layoutParams);
        // The marker carries this cell's ImageInfo as its tag, so whoever receives the tapped view
        // can read which image it belongs to.
        holder.check.setTag(info);
        Uri cursorUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        Glide.with(context)
                .load(cursorUri)
                .into((holder.icon));
        if (mContext instanceof CameraPhotoPickctivity) {
            boolean picked = ((CameraPhotoPickctivity) mContext).isPicked(path);
            holder.check.setChecked(picked);
            int pos = ((CameraPhotoPickctivity) mContext).checkedNumOf(path);
            holder.check.setCheckedNum(pos);
        }
        holder.check.setOnClickListener(mClickItem);
    }

    public static String transferPath(String path) {
        if (path.startsWith(prefix)) {
            return path;
        } else {
            return prefix + path;
        }
    }

    /**
     * One listener serves every cell; taps are dropped while no OnItemClick is set.
     */
    private View.OnClickListener mClickItem = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                onItemClick.onItemClick(v);
            }
        }
    };

    public interface OnItemClick {
        void onItemClick(View v);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public class PicViewHolder {
        private ImageView icon;
        private CheckView check;
        private View view;

        public PicViewHolder(View view) {
            this.view = view;
            icon = (ImageView) view.findViewById(R.id.icon);
            check = (CheckView) view.findViewById(R.id.check);
        }
    }
}

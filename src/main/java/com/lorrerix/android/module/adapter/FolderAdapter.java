/*
 * Feeds a list of picture folders to a ListView-style widget. Each row shows the folder name, its
 * picture count followed by 张, and a cover that Glide loads from the folder's thumb path; the
 * selected row also gets a grey background. setSelect stores the chosen index and redraws every
 * row, and getSelect turns that index back into a folder name.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorrerix.android.R;
import com.lorrerix.android.model.ImageInfo;
import com.lorrerix.android.model.ImageInfoExtra;

import java.util.List;

/**
 * 相册文件夹列表：封面、名称、张数；记住选中的一项
 */
public class FolderAdapter extends BaseAdapter {

    private final List<ImageInfoExtra> mList;
    private final Context mContext;
    /**
     * Index into mList. It starts at 0, so the first folder counts as selected until setSelect is
     * called, and getSelect throws on an empty list or an index past the end.
     */
    private int mSelect;

    public FolderAdapter(List<ImageInfoExtra> list, Context context) {
        mList = list;
        mContext = context;
    }

    public void setSelect(int position) {
        mSelect = position;
        notifyDataSetChanged();
    }

    /**
     * 选中文件夹的名称
     */
    public String getSelect() {
        return mList.get(mSelect).folderName;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given, so every view below must be set on each
        // call, including the background.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_folder, parent, false);
        }
        ImageInfoExtra folder = mList.get(position);
        ((TextView) convertView.findViewById(R.id.txt_folder_name)).setText(folder.folderName);
        ((TextView) convertView.findViewById(R.id.txt_folder_count)).setText(folder.count + "张");
        // Only the row whose position equals mSelect gets #EEEEEE. Every other row is reset to
        // white, which recycled rows that were once selected need.
        convertView.setBackgroundColor(position == mSelect ? Color.parseColor("#EEEEEE") : Color.WHITE);
        // folder.thumb is dereferenced here, so it must not be null; ImageInfo.getLocalFile turns
        // its path into a file before Glide loads it.
        Glide.with(mContext).load(ImageInfo.getLocalFile(folder.thumb.path)).into((ImageView) convertView.findViewById(R.id.iv_folder));
        return convertView;
    }
}

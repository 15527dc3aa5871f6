/*
 * Feeds a grid of picked images followed by one trailing add tile. getCount reports one more than
 * the list, so the last position is the add tile and every earlier position shows an image with a
 * delete button. The delete button removes that entry and refreshes the grid. setList must be
 * called before the grid asks for its count, because getCount reads the list directly. Once the
 * count reaches 7 (six images) the add tile is hidden, so no more can be picked.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorrerix.android.R;
import com.lorrerix.android.model.ImageModel;
import com.lorrerix.android.utils.DensityUtils;
import com.lorrerix.android.utils.ImageUtils;
import com.lorrerix.android.utils.LogUtils;
import com.lorrerix.android.utils.UtilHelper;

import java.util.List;

public class PicAdapter extends BaseAdapter {

  Context context;
  LayoutInflater inflater;
  List<ImageModel> list;

  public PicAdapter(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
  }

  public void setList(List<ImageModel> list) {
    this.list = list;
  }

  @Override
  public int getCount() {
    // The extra 1 is the add tile at the last position.
    return list.size() + 1;
  }

  @Override
  public Object getItem(int position) {

    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // Each call inflates a new row and holder. convertView is not reused, and the holder stored in
    // the tag is not read back here.
    ViewHolder holder = new ViewHolder();
    View view = inflater.inflate(R.layout.item_image_forum, null);
    holder.image = ((ImageView) view.findViewById(R.id.make_img));
    holder.delete_img = ((ImageView) view.findViewById(R.id.delete_img));
    view.setTag(holder);
    if (position == getCount() - 1) {
      holder.delete_img.setVisibility(View.GONE);
      // A count of 7 means six images, so the add tile is hidden and the grid stops offering more.
      if (getCount() == 7) {
        view.setVisibility(View.GONE);

      } else {
        view.setVisibility(View.VISIBLE);
        holder.image.setBackgroundResource(R.drawable.find_image_add);
        // Tiles are a quarter of the window width after 48dp of spacing. For example, if
        // getWindowWidth returns 1080 and 48dp is 144px, the height is (1080 - 144) / 4 = 234.
        holder.image.getLayoutParams().height = (UtilHelper.getWindowWidth(context) - DensityUtils.dp2px(context, 48)) / 4;
        holder.image.setImageResource(R.drawable.find_image_add);
        holder.uri = "";
      }
    } else {
      holder.delete_img.setVisibility(View.VISIBLE);
      holder.image.setVisibility(View.VISIBLE);
      String bean = list.get(position).url;
      RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
      if (param != null) {
        param.height = (UtilHelper.getWindowWidth(context) - DensityUtils.dp2px(context, 48)) / 4;
        LogUtils.d("param.height :" + param.height);
        param.width = (UtilHelper.getWindowWidth(context) - DensityUtils.dp2px(context, 48)) / 4;
      }
      ImageUtils.loadImage(context, bean, holder.image);
      holder.delete_img.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Removal is by element, so if the list holds equal entries the first one goes.
          // notifyDataSetChanged then rebinds every position, moving later images and the add tile
          // up by one.
          list.remove(list.get(position));
          notifyDataSetChanged();
        }
      });
    }
    return view;
  }

  class ViewHolder {
    public ImageView image;
    public ImageView delete_img;
    String uri = "";
  }
}

/*
 * Lists CityModel names in a RecyclerView and narrows them by a text query through Android's
 * Filter. mSourceList holds the full list and mFilterList holds the rows on screen; a filter pass
 * builds a new result from mSourceList, and publishResults swaps it into mFilterList and redraws.
 * Row taps report the CityModel at that position in the current filtered list.
 */
package com.lorrerix.android.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lorrerix.android.R;
import com.lorrerix.android.model.CityModel;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.TitleHolder> implements Filterable {

    private List<CityModel> mSourceList = new ArrayList<>();
    private List<CityModel> mFilterList = new ArrayList<>();
    private Context mContext;

    public CityAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Both fields point at the same list and nothing is notified here, so the rows change only on
     * the next notify or filter pass.
     */
    public void setList(List<CityModel> list) {
        this.mSourceList = list;
        this.mFilterList = mSourceList;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TitleHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_textview_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(TitleHolder viewHolder, final int i) {
        viewHolder.tv.setText(mFilterList.get(i).chinese_name);
        viewHolder.tv.setOnClickListener(new View.OnClickListener() {
            // Looks the model up by position at tap time, in the current filtered list.
            // setOnItemClick must be called before any tap, since onItemClick is used with no null
            // check.
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(mFilterList.get(i));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<CityModel> result;
                // An empty query restores the full list. Otherwise a name is kept when it contains
                // the query as a case-sensitive substring, so "ab" keeps "cab" but not "cAb".
                if (charString.isEmpty()) {
                    result = mSourceList;
                } else {

                    List<CityModel> filteredList = new ArrayList<>();
                    for (CityModel cityModel : mSourceList) {
                        if (cityModel.chinese_name.contains(charString)){
                            filteredList.add(cityModel);
                        }
                    }

                    // Filter runs performFiltering off the main thread, so the field is only
                    // assigned in publishResults.
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilterList = (List<CityModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public TitleHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_city);
        }
    }
    public interface OnItemClick {
        void onItemClick(CityModel city);
    }

    OnItemClick onItemClick;
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}

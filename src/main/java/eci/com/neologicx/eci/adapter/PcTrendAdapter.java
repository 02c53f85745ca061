/*
 * Feeds a ListView with one row per PcListResponseModel, and each row shows the item's PC name and
 * an open button. getView inflates election_item_layout only when no recycled row is offered. It
 * caches the row's two views in a ViewHolder stored as the row's tag, so recycled rows skip
 * findViewById. A button tap passes that row's PC number to getPcDetail on the hosting
 * TrendResultActivity, so the adapter must be built with that activity as its context.
 */
package eci.com.neologicx.eci.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.PcListResponseModel;
import eci.com.neologicx.eci.mychunav.TrendResultActivity;

import java.util.ArrayList;

public class PcTrendAdapter extends BaseAdapter {

    Context pcContext;

    private LayoutInflater l_Inflater;
    ArrayList<PcListResponseModel> pcListResponseModelArrayList;

    public PcTrendAdapter(Context context, ArrayList<PcListResponseModel> results) {
        this.pcContext = context;
        if (context != null) {
            l_Inflater = LayoutInflater.from(context);
        }
        // The caller's list is kept by reference, not copied, so edits to it show after
        // notifyDataSetChanged.
        this.pcListResponseModelArrayList = results;

    }

    public int getCount() {
        return pcListResponseModelArrayList.size();
    }

    public Object getItem(int position) {
        return pcListResponseModelArrayList.get(position);
    }

    /**
     * The id is just the position, so ids shift when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.election_item_layout, null);
            holder = new ViewHolder();
            holder.pcelectionNameTextView = (TextView) convertView.findViewById(R.id.election_name_text_view);
            holder.pcdownload_open_button = (Button) convertView.findViewById(R.id.open_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.pcelectionNameTextView.setText(pcListResponseModelArrayList.get(position).getPcName());


        // The listener is set again on every bind, so a recycled button reports the position it
        // now shows, not the one it was inflated for.
        holder.pcdownload_open_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TrendResultActivity)pcContext).getPcDetail(pcListResponseModelArrayList.get(position).getPcNumber());
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        TextView pcelectionNameTextView;
        Button pcdownload_open_button;
    }
}

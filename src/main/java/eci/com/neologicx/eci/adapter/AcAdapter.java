/*
 * Binds a list of AcListResponseModel entries to rows from election_item_layout, each showing an
 * AC name and an open button. getView recycles rows through a ViewHolder kept as the row's tag. A
 * button click casts the stored context to ElectionListActivity and passes that row's AC number to
 * its getAcDetail, so the adapter must be built with that activity as its context.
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
import eci.com.neologicx.eci.models.AcListResponseModel;
import eci.com.neologicx.eci.mychunav.ElectionListActivity;

import java.util.ArrayList;

public class AcAdapter extends BaseAdapter {

    Context acContext;
    private LayoutInflater l_Inflater;

    ArrayList<AcListResponseModel> acListResponseModelArrayList;

    public AcAdapter(Context context, ArrayList<AcListResponseModel> results) {
        acContext = context;
        if (context != null) {
            l_Inflater = LayoutInflater.from(context);
        }
        acListResponseModelArrayList = results;
    }

    public int getCount() {
        return acListResponseModelArrayList.size();
    }

    public Object getItem(int position) {
        return acListResponseModelArrayList.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying an
        // entry.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        AcAdapter.ViewHolder holder;

        // No recycled row is offered here, so inflate one and cache its child views in a holder so
        // later binds skip findViewById.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.election_item_layout, null);
            holder = new AcAdapter.ViewHolder();
            holder.acelectionNameTextView = (TextView) convertView.findViewById(R.id.election_name_text_view);
            holder.acdownload_open_button = (Button) convertView.findViewById(R.id.open_button);
            convertView.setTag(holder);

        } else {
            holder = (AcAdapter.ViewHolder) convertView.getTag();
        }

        holder.acelectionNameTextView.setText(acListResponseModelArrayList.get(position).getAcName());

        // Set again on each bind because a recycled row may have shown another position; the
        // captured final position picks which entry the click uses.
        holder.acdownload_open_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if the adapter was created with any other context.
                ElectionListActivity electionListActivity = (ElectionListActivity) acContext;
                electionListActivity.getAcDetail(acListResponseModelArrayList.get(position).getAcNumber());
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        TextView acelectionNameTextView;
        Button acdownload_open_button;

    }
}

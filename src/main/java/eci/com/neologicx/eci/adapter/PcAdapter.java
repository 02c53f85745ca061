/*
 * Binds PcListResponseModel entries to election_item_layout rows, each showing the PC name and an
 * open button. A click casts the stored context to ElectionListActivity and passes the row's PC
 * number to its getPcDetail. The adapter must therefore be built with that activity, or the cast
 * throws ClassCastException. Rows are reused through a ViewHolder stored in the tag.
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
import eci.com.neologicx.eci.mychunav.ElectionListActivity;

import java.util.ArrayList;

public class PcAdapter extends BaseAdapter {

    Context pcContext;
    private LayoutInflater l_Inflater;

    ArrayList<PcListResponseModel> pcListResponseModelArrayList;

    public PcAdapter(Context context, ArrayList<PcListResponseModel> results) {
        pcContext = context;
        if (context != null) {
            l_Inflater = LayoutInflater.from(context);
        }
        pcListResponseModelArrayList = results;
    }

    public int getCount() {
        return pcListResponseModelArrayList.size();
    }

    public Object getItem(int position) {
        return pcListResponseModelArrayList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        PcAdapter.ViewHolder holder;

        // Fresh rows are inflated and their two child views cached; recycled rows supply the
        // holder from their tag.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.election_item_layout, null);
            holder = new PcAdapter.ViewHolder();
            holder.pcelectionNameTextView = (TextView) convertView.findViewById(R.id.election_name_text_view);
            holder.pcdownload_open_button = (Button) convertView.findViewById(R.id.open_button);
            convertView.setTag(holder);

        } else {
            holder = (PcAdapter.ViewHolder) convertView.getTag();
        }

        holder.pcelectionNameTextView.setText(pcListResponseModelArrayList.get(position).getPcName());

        // Set on every bind because the row may be a recycled one from another position; the
        // captured final position decides which PC number the click sends.
        holder.pcdownload_open_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElectionListActivity electionListActivity = (ElectionListActivity) pcContext;
                electionListActivity.getPcDetail(pcListResponseModelArrayList.get(position).getPcNumber());
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        TextView pcelectionNameTextView;
        Button pcdownload_open_button;

    }
}

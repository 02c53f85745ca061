/*
 * Binds ElectionListModel entries to election_item_layout rows, using the election year as the row
 * text and giving each row an open button. A click casts the stored context to
 * PastElectionDataActivity and passes the row's election id to its getElectionDetail, so the
 * adapter must be built with that activity. Rows are reused through a ViewHolder stored as the
 * tag.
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
import eci.com.neologicx.eci.models.ElectionListModel;
import eci.com.neologicx.eci.mychunav.PastElectionDataActivity;

import java.util.ArrayList;

public class ElectionItemAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater l_Inflater;

    ArrayList<ElectionListModel> electionListModelArrayList;

    public ElectionItemAdapter(Context context, ArrayList<ElectionListModel> results) {
        this.context = context;
        if (context != null) {
            l_Inflater = LayoutInflater.from(context);
        }
        electionListModelArrayList = results;
    }

    public int getCount() {
        return electionListModelArrayList.size();
    }

    public Object getItem(int position) {
        return electionListModelArrayList.get(position);
    }

    public long getItemId(int position) {
        // Row id equals the position, so it is not a stable key for an election.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflate and cache views only for a fresh row; a recycled one already carries its holder
        // in the tag.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.election_item_layout, null);
            holder = new ViewHolder();
            holder.electionNameTextView = (TextView) convertView.findViewById(R.id.election_name_text_view);
            holder.download_open_button = (Button) convertView.findViewById(R.id.open_button);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.electionNameTextView.setText(electionListModelArrayList.get(position).getElectionYear());

        // Reset on each bind so a recycled row's button acts on the current position, not the one
        // it showed before.
        holder.download_open_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PastElectionDataActivity electionDataActivity = (PastElectionDataActivity) context;
                electionDataActivity.getElectionDetail(electionListModelArrayList.get(position).getElectionId());
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        TextView electionNameTextView;
        Button download_open_button;

    }
}

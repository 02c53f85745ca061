/*
 * Binds CandidateListResponse entries to candidate_list_item rows showing candidate name, party
 * name and total votes. Rows are display-only with no click handling, and the stored context is
 * used only to get the inflater. getView reuses recycled rows through a ViewHolder cached as the
 * row's tag, and rebinds all three texts each time so no value from an earlier position remains.
 */
package eci.com.neologicx.eci.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.CandidateListResponse;

import java.util.ArrayList;

public class AcCandAdapter extends BaseAdapter {

    Context acContext;
    private LayoutInflater l_Inflater;

    /**
     * Held by reference, so getCount and getView read the caller's list directly rather than a
     * copy.
     */
    ArrayList<CandidateListResponse> acListResponseModelArrayList;

    public AcCandAdapter(Context context, ArrayList<CandidateListResponse> results) {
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
        // Row id is the position, so ids shift if entries are inserted or removed.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        AcCandAdapter.ViewHolder holder;

        // Inflate and cache child views only when no recycled row is offered; otherwise the tag
        // set below already holds the holder.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.candidate_list_item, null);
            holder = new AcCandAdapter.ViewHolder();
            holder.candidate_name_text_view = (TextView) convertView.findViewById(R.id.candidate_name_text_view);
            holder.candidate_party_name_text_view = (TextView) convertView.findViewById(R.id.candidate_party_name_text_view);
            holder.candidate_votes_text_view = (TextView) convertView.findViewById(R.id.candidate_votes_text_view);

            convertView.setTag(holder);

        } else {
            holder = (AcCandAdapter.ViewHolder) convertView.getTag();
        }

        holder.candidate_name_text_view.setText(acListResponseModelArrayList.get(position).getCandidateName());
        holder.candidate_party_name_text_view.setText(acListResponseModelArrayList.get(position).getPartyName());
        holder.candidate_votes_text_view.setText(acListResponseModelArrayList.get(position).getTotalVotes());

        return convertView;
    }

    public static class ViewHolder {
        TextView candidate_name_text_view;
        TextView candidate_party_name_text_view;
        TextView candidate_votes_text_view;

    }
}

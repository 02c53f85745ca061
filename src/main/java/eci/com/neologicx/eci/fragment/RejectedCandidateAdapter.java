/*
 * Shows candidates in a ListView with the candidate_list_item row layout, filling only the name
 * and party fields and hiding the vote count and its label. getView inflates a row only when none
 * is recycled, and it caches the four views in a ViewHolder set as the row's tag. The list is held
 * by reference: RejectedCandidateFragment refills it in place and calls notifyDataSetChanged to
 * refresh the rows.
 */
package eci.com.neologicx.eci.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.CandidateResponeModel;

import java.util.ArrayList;

public class RejectedCandidateAdapter extends BaseAdapter {

    Context acContext;

    private LayoutInflater l_Inflater;
    ArrayList<CandidateResponeModel> acListResponseModelArrayList;

    public RejectedCandidateAdapter(Context context, ArrayList<CandidateResponeModel> results) {
        this.acContext = context;
        if (context != null) {
            l_Inflater = LayoutInflater.from(context);
        }
        this.acListResponseModelArrayList = results;

    }

    public int getCount() {
        return acListResponseModelArrayList.size();
    }

    public Object getItem(int position) {
        return acListResponseModelArrayList.get(position);
    }

    /**
     * Ids are positions, so they move when the list is reordered or refilled.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.candidate_list_item, null);
            holder = new ViewHolder();
            holder.candidate_name_text_view = (TextView) convertView.findViewById(R.id.candidate_name_text_view);
            holder.candidate_party_name_text_view = (TextView) convertView.findViewById(R.id.candidate_party_name_text_view);
            holder.candidate_votes_text_view = (TextView) convertView.findViewById(R.id.candidate_votes_text_view);
            holder.total_votes_label = (TextView) convertView.findViewById(R.id.total_votes_label);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Name and party are set on every bind because recycled rows still hold the previous
        // item's text.
        holder.candidate_name_text_view.setText(acListResponseModelArrayList.get(position).getCandidateName());
        holder.candidate_party_name_text_view.setText(acListResponseModelArrayList.get(position).getPartyName());
        // The shared row layout also has vote fields, and they are hidden on each bind because
        // only name and party are shown here.
        holder.candidate_votes_text_view.setVisibility(View.GONE);
        holder.total_votes_label.setVisibility(View.GONE);
        return convertView;
    }

    public static class ViewHolder {
        TextView candidate_name_text_view;
        TextView candidate_party_name_text_view;
        TextView candidate_votes_text_view;
        TextView total_votes_label;

    }
}

/*
 * Binds CandidateResponeModel entries to candidate_list_item rows that show only the candidate
 * name and party name. The layout also holds a vote count and its label, and this adapter hides
 * both on every bind, so the shared row layout can serve a list with no vote data. Rows are reused
 * through a ViewHolder stored in the row's tag.
 */
package eci.com.neologicx.eci.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.CandidateResponeModel;

import java.util.ArrayList;

public class CurrentElectionCandidateAdapter extends BaseAdapter {

    Context acContext;
    private LayoutInflater l_Inflater;

    ArrayList<CandidateResponeModel> acListResponseModelArrayList;

    public CurrentElectionCandidateAdapter(Context context, ArrayList<CandidateResponeModel> results) {
        acContext = context;
        if (context != null) {
            l_Inflater = LayoutInflater.from(context);
        }
        // Kept by reference; getCount and getItem read it directly.
        acListResponseModelArrayList = results;
    }

    public int getCount() {
        return acListResponseModelArrayList.size();
    }

    public Object getItem(int position) {
        return acListResponseModelArrayList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        CurrentElectionCandidateAdapter.ViewHolder holder;

        // With no recycled row, inflate and look up all four child views once, including the two
        // that are then hidden.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.candidate_list_item, null);
            holder = new CurrentElectionCandidateAdapter.ViewHolder();
            holder.candidate_name_text_view = (TextView) convertView.findViewById(R.id.candidate_name_text_view);
            holder.candidate_party_name_text_view = (TextView) convertView.findViewById(R.id.candidate_party_name_text_view);
            holder.candidate_votes_text_view = (TextView) convertView.findViewById(R.id.candidate_votes_text_view);
            holder.total_votes_label = (TextView) convertView.findViewById(R.id.total_votes_label);

            convertView.setTag(holder);

        } else {
            holder = (CurrentElectionCandidateAdapter.ViewHolder) convertView.getTag();
        }

        holder.candidate_name_text_view.setText(acListResponseModelArrayList.get(position).getCandidateName());
        holder.candidate_party_name_text_view.setText(acListResponseModelArrayList.get(position).getPartyName());
        // GONE rather than INVISIBLE, so the hidden views take no space and the row collapses
        // around name and party. Hiding happens on each bind, not only at inflation, which keeps
        // reused rows consistent.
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

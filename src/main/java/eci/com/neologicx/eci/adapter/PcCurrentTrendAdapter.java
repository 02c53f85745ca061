/*
 * Binds TrendResultCandidateModel entries to trend_candidate_list_item rows showing candidate,
 * party, vote total and a result-declared text. It matches AcCurrentTrendAdapter apart from its
 * class names. The declared text drives its color: "no" in any letter case uses
 * primary_material_dark_1, and every other value uses top_green_color. The stored context provides
 * the inflater and the color resources, and rows are reused through a ViewHolder kept in the tag.
 */
package eci.com.neologicx.eci.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.TrendResultCandidateModel;

import java.util.ArrayList;

public class PcCurrentTrendAdapter extends BaseAdapter {

    Context acContext;
    private LayoutInflater l_Inflater;

    ArrayList<TrendResultCandidateModel> acListResponseModelArrayList;

    public PcCurrentTrendAdapter(Context context, ArrayList<TrendResultCandidateModel> results) {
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
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        PcCurrentTrendAdapter.ViewHolder holder;

        // Only a fresh row is inflated; its four text views are found once and cached in the
        // holder for later binds.
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.trend_candidate_list_item, null);
            holder = new PcCurrentTrendAdapter.ViewHolder();
            holder.candidate_name_text_view = (TextView) convertView.findViewById(R.id.trend_candidate_name_text_view);
            holder.candidate_party_name_text_view = (TextView) convertView.findViewById(R.id.trend_candidate_party_name_text_view);
            holder.candidate_votes_text_view = (TextView) convertView.findViewById(R.id.trend_candidate_votes_text_view);
            holder.result_declared_text_view = (TextView) convertView.findViewById(R.id.trend_result_declared_text_view);

            convertView.setTag(holder);

        } else {
            holder = (PcCurrentTrendAdapter.ViewHolder) convertView.getTag();
        }

        holder.candidate_name_text_view.setText(acListResponseModelArrayList.get(position).getCandidateName());
        holder.candidate_party_name_text_view.setText(acListResponseModelArrayList.get(position).getPartyName());
        // Concatenating an empty string yields the text form of the vote total, so 870 is
        // displayed as "870".
        holder.candidate_votes_text_view.setText(acListResponseModelArrayList.get(position).getTotalVotes() + "");

        // For example "no" gives the dark color and "Declared" gives green. Both branches set a
        // color because a reused row would otherwise keep the color from its previous position.
        if(acListResponseModelArrayList.get(position).getResultDeclare().equalsIgnoreCase("no"))
        {
            holder.result_declared_text_view.setTextColor(acContext.getResources().getColor(R.color.primary_material_dark_1));
        }
        else
        {
            holder.result_declared_text_view.setTextColor(acContext.getResources().getColor(R.color.top_green_color));
        }
        holder.result_declared_text_view.setText(acListResponseModelArrayList.get(position).getResultDeclare());

        return convertView;
    }

    public static class ViewHolder {
        TextView candidate_name_text_view;
        TextView candidate_party_name_text_view;
        TextView candidate_votes_text_view;
        TextView result_declared_text_view;

    }
}

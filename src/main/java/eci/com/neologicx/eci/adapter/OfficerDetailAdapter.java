/*
 * Binds OfficialResponseModel entries to officer_list_item_layout rows showing designation, name,
 * phone, email and fax. Rows are display-only with no click handling, and the stored context is
 * used only to obtain the inflater. getView reuses recycled rows through a ViewHolder kept as the
 * row's tag and rewrites all five texts on each bind, so no field from a previous position
 * survives.
 */
package eci.com.neologicx.eci.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.OfficialResponseModel;

import java.util.ArrayList;

public class OfficerDetailAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater l_Inflater;

    /**
     * Held by reference, so the adapter reads the caller's list rather than a copy.
     */
    ArrayList<OfficialResponseModel> officialResponseModelArrayList;

    public OfficerDetailAdapter(Context context, ArrayList<OfficialResponseModel> results) {
        this.context = context;
        if (context != null) {
            l_Inflater = LayoutInflater.from(context);
        }
        officialResponseModelArrayList = results;
    }

    public int getCount() {
        return officialResponseModelArrayList.size();
    }

    public Object getItem(int position) {
        return officialResponseModelArrayList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated only when no recycled row is offered; the five text views are found once
            // here and cached in the holder.
            convertView = l_Inflater.inflate(R.layout.officer_list_item_layout, null);
            holder = new ViewHolder();
            holder.designation_text_view = (TextView) convertView.findViewById(R.id.designation_text_view);
            holder.name_text_view = (TextView) convertView.findViewById(R.id.name_text_view);
            holder.phone_text_view = (TextView) convertView.findViewById(R.id.phone_text_view);
            holder.email_text_view = (TextView) convertView.findViewById(R.id.email_text_view);
            holder.fax_text_view = (TextView) convertView.findViewById(R.id.fax_text_view);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each field is read from the entry at this position. The list is indexed directly, so
        // position must lie between 0 and getCount minus 1.
        holder.designation_text_view.setText(officialResponseModelArrayList.get(position).getOfficerDesignation());
        holder.name_text_view.setText(officialResponseModelArrayList.get(position).getOfficerName());
        holder.phone_text_view.setText(officialResponseModelArrayList.get(position).getOfficerPhone());
        holder.email_text_view.setText(officialResponseModelArrayList.get(position).getOfficerEmail());
        holder.fax_text_view.setText(officialResponseModelArrayList.get(position).getOfficerFax());

        return convertView;
    }

    public static class ViewHolder {
        TextView designation_text_view;
        TextView name_text_view;
        TextView phone_text_view;
        TextView email_text_view;
        TextView fax_text_view;

    }
}

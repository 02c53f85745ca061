/*
 * Binds a list of SymbolResponseModel items to a ListView, one text row per item showing its
 * symbol description. Rows come from symbol_list_item, and getView reuses a recycled row and its
 * ViewHolder tag when one is given, inflating only otherwise.
 */
package eci.com.neologicx.eci.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.SymbolResponseModel;

import java.util.ArrayList;

public class SymbolAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater l_Inflater;
    ArrayList<SymbolResponseModel> symbolResponseModelArrayList;


    public SymbolAdapter(Context context, ArrayList<SymbolResponseModel> results) {
        this.context = context;
        if (context != null) {
            l_Inflater = LayoutInflater.from(context);
        }
        // Stored by reference, not copied, so the adapter reflects later changes the caller makes
        // to this list.
        this.symbolResponseModelArrayList = results;

    }

    public int getCount() {
        return symbolResponseModelArrayList.size();
    }

    public Object getItem(int position) {
        return symbolResponseModelArrayList.get(position);
    }

    /**
     * Ids equal positions, so they are not stable across list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.symbol_list_item, null);
            holder = new ViewHolder();
            holder.symbol_name_text_view = (TextView) convertView.findViewById(R.id.symbol_name_text_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, because a recycled row still holds the text of the item it last
        // showed.
        holder.symbol_name_text_view.setText(symbolResponseModelArrayList.get(position).getSymbolDescr());
        return convertView;
    }

    public static class ViewHolder {
        TextView symbol_name_text_view;
    }
}

package com.welvivo.pnchh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvivo.pnchh.R;
import com.welvivo.pnchh.model.ItemListResponse;

import java.util.List;

// Each entry holds the whole list: row i shows its item i.
public class ItemListAdapter extends ArrayAdapter<ItemListResponse> {
    private final int rowLayout;

    /**
     * rowLayout is kept because getView inflates the rows itself.
     */
    public ItemListAdapter(Context context, int rowLayout, List<ItemListResponse> items) {
        super(context, rowLayout, items);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given. rowLayout must contain item_title,
        // item_amount and item_date, or findViewById returns null and setText throws.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        ItemListResponse.Item item = getItem(position).getItems().get(position);
        ((TextView) row.findViewById(R.id.item_title)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.item_amount)).setText(item.getAmount());
        ((TextView) row.findViewById(R.id.item_date)).setText(item.getDate());
        return row;
    }
}

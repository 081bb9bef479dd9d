package com.welvivo.pnchh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvivo.pnchh.R;
import com.welvivo.pnchh.model.ChildListResponse;

import java.util.List;

// Each entry holds the whole list: row i shows its child i.
public class ChildListAdapter extends ArrayAdapter<ChildListResponse> {
    private final int rowLayout;

    /**
     * rowLayout is kept because getView inflates the rows itself.
     */
    public ChildListAdapter(Context context, int rowLayout, List<ChildListResponse> items) {
        super(context, rowLayout, items);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given. rowLayout must contain the TextViews
        // child_name and child_mobile, or findViewById returns null and setText throws.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        ChildListResponse.Child child = getItem(position).getChildren().get(position);
        ((TextView) row.findViewById(R.id.child_name)).setText(child.getName());
        ((TextView) row.findViewById(R.id.child_mobile)).setText(child.getMobile());
        return row;
    }
}

package com.welvivo.pnchh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvivo.pnchh.R;
import com.welvivo.pnchh.model.NotificationResponse;

import java.util.List;

// Each entry holds the whole list: row i shows its item i.
public class NotificationAdapter extends ArrayAdapter<NotificationResponse> {
    private final int rowLayout;

    /**
     * rowLayout is kept because getView inflates the rows itself.
     */
    public NotificationAdapter(Context context, int rowLayout, List<NotificationResponse> items) {
        super(context, rowLayout, items);
        this.rowLayout = rowLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given. rowLayout must contain notice_title and
        // notice_message, or findViewById returns null and setText throws.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        NotificationResponse.Item item = getItem(position).getData().get(position);
        ((TextView) row.findViewById(R.id.notice_title)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.notice_message)).setText(item.getMessage());
        return row;
    }
}

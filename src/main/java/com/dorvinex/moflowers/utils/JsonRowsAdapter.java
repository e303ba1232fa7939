package com.dorvinex.moflowers.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the rows of a JSON array in a row layout: each row's value under keys[k] goes to the
 * TextView with id ids[k]. Used by the FAQ list and the ticket history.
 */
public class JsonRowsAdapter extends BaseAdapter {
    private final Context context;
    private final JSONArray rows;
    private final int layout;
    private final String[] keys;
    private final int[] ids;

    public JsonRowsAdapter(Context context, JSONArray rows, int layout, String[] keys, int[] ids) {
        this.context = context;
        this.rows = rows;
        this.layout = layout;
        this.keys = keys;
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return rows.length();
    }

    @Override
    public Object getItem(int i) {
        return rows.optJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layout, viewGroup, false);
        }
        JSONObject row = rows.optJSONObject(i);
        for (int k = 0; k < keys.length; k++) {
            ((TextView) view.findViewById(ids[k])).setText(row.optString(keys[k]));
        }
        return view;
    }
}

/*
 * Supplies one slider page per dashboard slider item, showing that item's title.
 */
package com.zenvetec.colorcrazy.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.zenvetec.colorcrazy.R;
import com.zenvetec.colorcrazy.model.DashboardResponse;

import java.util.List;

/**
 * The main screen's slider pages, one for each slider item of the dashboard.
 */
public class SliderAdapter extends SliderViewAdapter {

    private Context mCtx;
    private List<DashboardResponse.Slider> userList;

    public SliderAdapter(Context mCtx, List<DashboardResponse.Slider> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public View createPage(ViewGroup parent, int position) {
        // The slider_item root must be a TextView, because the inflated view is cast to one
        // directly.
        TextView view = (TextView) LayoutInflater.from(mCtx).inflate(R.layout.slider_item, parent, false);
        view.setText(userList.get(position).getTitle());
        return view;
    }
}

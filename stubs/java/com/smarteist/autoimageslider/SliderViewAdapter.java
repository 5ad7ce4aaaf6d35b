/*
 * Stand-in for the image slider library com.smarteist.autoimageslider, which no registry here
 * serves: the pages a SliderView shows, one at a time.
 */
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter {

    public abstract int getCount();

    /** The page at position, made for parent. */
    public abstract View createPage(ViewGroup parent, int position);
}

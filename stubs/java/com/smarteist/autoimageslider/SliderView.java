/*
 * Stand-in for the image slider library com.smarteist.autoimageslider, which no registry here
 * serves: shows its adapter's pages one at a time and, cycling, moves on after the given seconds
 * (forward for LAYOUT_DIRECTION_LTR, else backward).
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Pages are swapped in place, with no swiping and no page indicator, unlike the library's
 * SliderView, which pages through a swipeable ViewPager and can draw an indicator.
 */
public class SliderView extends FrameLayout {
    private SliderViewAdapter adapter;
    private int position, direction = LAYOUT_DIRECTION_LTR, seconds = 2;
    private boolean autoCycle;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 0) {
                int count = adapter.getCount();
                show((position + (direction == LAYOUT_DIRECTION_LTR ? 1 : count - 1)) % count);
            }
            if (autoCycle) {
                postDelayed(this, seconds * 1000L);
            }
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        show(0);
    }

    public void setScrollTimeInSec(int seconds) {
        this.seconds = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) {
            removeCallbacks(next);
        }
    }

    public void startAutoCycle() {
        removeCallbacks(next);
        if (autoCycle) {
            postDelayed(next, seconds * 1000L);
        }
    }

    private void show(int position) {
        this.position = position;
        removeAllViews();
        if (adapter != null && position < adapter.getCount()) {
            addView(adapter.createPage(this, position));
        }
    }
}

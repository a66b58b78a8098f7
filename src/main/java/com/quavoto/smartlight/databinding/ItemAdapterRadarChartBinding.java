/*
 * Wraps an inflated row that holds a line chart, an empty-state container and three text views,
 * and gives callers typed references so they need no repeated lookups. Either inflate overload
 * builds the view tree and hands it to bind, which resolves every child by ID and fails fast if
 * one is absent. Code that already has the inflated view can call bind directly. getRoot returns
 * the same top-level view that bind received, so the binding and the row share one tree.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.quavoto.smartlight.R;


public final class ItemAdapterRadarChartBinding implements ViewBinding {
    /**
     * Root of the bound tree: the view passed to bind, cast to LinearLayout. It is the only
     * private field because getRoot exposes it.
     */
    private final LinearLayout rootView;
    public final LineChart lineChart;
    public final LinearLayout llEmptyView;
    public final TextView tvBrightness;
    public final TextView tvTime;
    public final TextView tvTimeIlluminance;

    private ItemAdapterRadarChartBinding(LinearLayout rootView, LineChart lineChart, LinearLayout llEmptyView, TextView tvBrightness, TextView tvTime, TextView tvTimeIlluminance) {
        this.rootView = rootView;
        this.lineChart = lineChart;
        this.llEmptyView = llEmptyView;
        this.tvBrightness = tvBrightness;
        this.tvTime = tvTime;
        this.tvTimeIlluminance = tvTimeIlluminance;
    }

    /**
     * Looks up children one at a time in a fixed order and reassigns id before each search. When a
     * lookup returns null, the nested checks fall through with id still holding that child's ID.
     * For example, if tv_time is absent, id equals R.id.tv_time, the message names that resource,
     * and tv_time_illuminance is never searched. The cast of the root to LinearLayout happens only
     * after all five children are found.
     */
    public static ItemAdapterRadarChartBinding bind(View view) {
        int id = R.id.line_chart;
        LineChart lineChart = (LineChart) ViewBindings.findChildViewById(view, id);
        if (lineChart != null) {
            id = R.id.ll_empty_view;
            LinearLayout llEmptyView = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (llEmptyView != null) {
                id = R.id.tv_brightness;
                TextView tvBrightness = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvBrightness != null) {
                    id = R.id.tv_time;
                    TextView tvTime = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvTime != null) {
                        id = R.id.tv_time_illuminance;
                        TextView tvTimeIlluminance = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvTimeIlluminance != null) {
                            return new ItemAdapterRadarChartBinding((LinearLayout) view, lineChart, llEmptyView, tvBrightness, tvTime, tvTimeIlluminance);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemAdapterRadarChartBinding inflate(LayoutInflater layoutInflater) {
        return ItemAdapterRadarChartBinding.inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated with attachment forced off, so viewGroup only supplies layout
     * parameters, and addView is called by hand when requested. Passing true with a null viewGroup
     * makes the addView call throw NullPointerException.
     */
    public static ItemAdapterRadarChartBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_adapter_radar_chart, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemAdapterRadarChartBinding.bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

// Part of the small working replacement for GraphView 3.x: one named series and its style.
package com.jjoe64.graphview;

import com.jjoe64.graphview.GraphView.GraphViewData;

public class GraphViewSeries {

	public static class GraphViewSeriesStyle {
		final int color;
		final int thickness;

		public GraphViewSeriesStyle(int color, int thickness) {
			this.color = color;
			this.thickness = thickness;
		}
	}

	final String description;
	final GraphViewSeriesStyle style;
	final GraphViewData[] values;

	public GraphViewSeries(String description, GraphViewSeriesStyle style, GraphViewData[] values) {
		this.description = description;
		this.style = style;
		this.values = values;
	}
}

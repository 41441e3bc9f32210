// Part of the small working replacement for GraphView 3.x: the chart that joins each series'
// points with lines.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class LineGraphView extends GraphView {

	public LineGraphView(Context context, String title) {
		super(context, title);
	}

	@Override
	protected void drawSeries(Canvas canvas, float[] x, float[] y, Paint paint) {
		for (int i = 1; i < x.length; i++) {
			canvas.drawLine(x[i - 1], y[i - 1], x[i], y[i], paint);
		}
	}
}

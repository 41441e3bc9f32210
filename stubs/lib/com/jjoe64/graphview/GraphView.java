// Small working replacement for GraphView 3.x (com.jjoe64:graphview is served at 4.x only, whose
// API differs), with only the members Actif calls. It draws the title, the grid, the horizontal
// labels, the legend and each series scaled between 0 and the largest value.
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub extends View directly, whereas GraphView 3.x is a LinearLayout that holds separate
 * label and graph views.
 */
public abstract class GraphView extends View {

	public enum LegendAlign { TOP }

	public static class GraphViewData {
		final double valueX;
		final double valueY;

		public GraphViewData(double valueX, double valueY) {
			this.valueX = valueX;
			this.valueY = valueY;
		}
	}

	private final String title;
	private final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();
	private final GraphViewStyle style = new GraphViewStyle();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String[] horizontalLabels = new String[0];
	private boolean showLegend;
	private float legendWidth = 120;

	public GraphView(Context context, String title) {
		super(context);
		this.title = title;
	}

	public void addSeries(GraphViewSeries serie) {
		series.add(serie);
		invalidate();
	}

	public GraphViewStyle getGraphViewStyle() {
		return style;
	}

	public void setHorizontalLabels(String[] labels) {
		horizontalLabels = labels;
	}

	public void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
	}

	/** The legend stands at the top, the one alignment Actif asks for. */
	public void setLegendAlign(LegendAlign legendAlign) {
	}

	public void setLegendWidth(float legendWidth) {
		this.legendWidth = legendWidth;
	}

	/** Draws one series through the given points, already in view coordinates. */
	protected abstract void drawSeries(Canvas canvas, float[] x, float[] y, Paint paint);

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (style.textSize * 16);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float text = style.textSize;
		// Only a margin of verticalLabelsWidth is kept on the left. No vertical value labels are
		// drawn there, unlike GraphView 3.x, which labels the Y axis.
		float left = style.verticalLabelsWidth + text;
		float top = text * 2;
		float width = getWidth() - left - text;
		float height = getHeight() - top - text * 2;
		paint.setTextSize(text);
		paint.setStrokeWidth(0);
		paint.setColor(style.verticalLabelsColor);
		canvas.drawText(title, left, text * 1.2f, paint);

		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = 0;
		for (GraphViewSeries serie : series) {
			for (GraphViewData d : serie.values) {
				minX = Math.min(minX, d.valueX);
				maxX = Math.max(maxX, d.valueX);
				maxY = Math.max(maxY, d.valueY);
			}
		}
		if (maxY == 0) {
			maxY = 1;
		}
		double rangeX = maxX > minX ? maxX - minX : 1;

		paint.setColor(style.gridColor);
		for (int i = 0; i <= 4; i++) {
			float y = top + height * i / 4;
			canvas.drawLine(left, y, left + width, y, paint);
		}
		paint.setColor(style.horizontalLabelsColor);
		for (int i = 0; i < horizontalLabels.length; i++) {
			float x = horizontalLabels.length == 1 ? left : left + width * i / (horizontalLabels.length - 1);
			float w = paint.measureText(horizontalLabels[i]);
			float at = i == 0 ? x : i == horizontalLabels.length - 1 ? x - w : x - w / 2;
			canvas.drawText(horizontalLabels[i], at, top + height + text * 1.5f, paint);
		}

		for (int s = 0; s < series.size(); s++) {
			GraphViewSeries serie = series.get(s);
			float[] x = new float[serie.values.length];
			float[] y = new float[serie.values.length];
			for (int i = 0; i < x.length; i++) {
				x[i] = (float) (left + width * (serie.values[i].valueX - minX) / rangeX);
				y[i] = (float) (top + height - height * serie.values[i].valueY / maxY);
			}
			paint.setColor(serie.style.color);
			paint.setStrokeWidth(serie.style.thickness);
			drawSeries(canvas, x, y, paint);
			if (showLegend) {
				float ly = top + text * 1.5f * s;
				float lx = left + width - legendWidth;
				paint.setStrokeWidth(0);
				canvas.drawRect(lx, ly, lx + text, ly + text, paint);
				paint.setColor(style.verticalLabelsColor);
				canvas.drawText(serie.description, lx + text * 1.5f, ly + text, paint);
			}
		}
	}
}

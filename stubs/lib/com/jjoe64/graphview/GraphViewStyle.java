// Part of the small working replacement for GraphView 3.x: the chart's colours and sizes.
package com.jjoe64.graphview;

import android.graphics.Color;

public class GraphViewStyle {
	int gridColor = Color.DKGRAY;
	int horizontalLabelsColor = Color.WHITE;
	int verticalLabelsColor = Color.WHITE;
	float textSize = 20;
	int verticalLabelsWidth;

	public void setGridColor(int gridColor) {
		this.gridColor = gridColor;
	}

	public void setHorizontalLabelsColor(int horizontalLabelsColor) {
		this.horizontalLabelsColor = horizontalLabelsColor;
	}

	public void setVerticalLabelsColor(int verticalLabelsColor) {
		this.verticalLabelsColor = verticalLabelsColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public void setVerticalLabelsWidth(int verticalLabelsWidth) {
		this.verticalLabelsWidth = verticalLabelsWidth;
	}
}

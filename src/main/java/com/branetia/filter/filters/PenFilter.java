/*
 * Draws a thresholded sketch and recolours it between a dark blue and a light grey. Parameter
 * calls are not overridden here, so they go to the group base class.
 */
package com.branetia.filter.filters;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.colour.FalseColourFilter;
import project.android.imageprocessing.filter.effect.ThresholdSketchFilter;

public class PenFilter extends GroupFilter {

	
	public PenFilter() {
		
		super();
		ThresholdSketchFilter sketch = new ThresholdSketchFilter(0.32f);
		FalseColourFilter color = new FalseColourFilter(new float[]{0.0f,0.0f,0.9f},new float[]{0.9f,0.9f,0.9f});
		
		sketch.addTarget(color);
		color.addTarget(this);
		
		registerInitialFilter(sketch);
		registerTerminalFilter(color);
		
	}
	
}

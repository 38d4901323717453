/*
 * Gives a painterly smoothing by passing the adjusted input through a Kuwahara filter of radius 5.
 * Parameter calls go only to the adjustments stage, so the radius stays fixed.
 */
package com.branetia.filter.filters;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.effect.KuwaharaFilter;

public class OilFilter extends GroupFilter {

	BasicAdjustmentsFilter adjustments;
	
	public OilFilter() {
		
		super();
		adjustments = new BasicAdjustmentsFilter();
		
		KuwaharaFilter kuwahara = new KuwaharaFilter(5);
		
		adjustments.addTarget(kuwahara);
		kuwahara.addTarget(this);
		
		registerInitialFilter(adjustments);
		registerTerminalFilter(kuwahara);
		
	}
	@Override
	public float getParameter(String name) {
		return adjustments.getParameter(name);
	}
	@Override
	public void setParameter(String name, float value) {
		adjustments.setParameter(name,value);
	}
}

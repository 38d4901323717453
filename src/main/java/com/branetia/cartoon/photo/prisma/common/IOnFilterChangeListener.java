/*
 * Callbacks fired by the effect menu on effect and settings taps.
 */
package com.branetia.cartoon.photo.prisma.common;

import com.branetia.filter.effects.MyEffect;

public interface IOnFilterChangeListener {
	void filterChanged(MyEffect filter);
	void requestRender();
	void onSetting();

}

// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * A filter with several inputs; filterLocations holds the source of each slot. It keeps the
 * latest frame of each slot and, once every slot has one, passes slot 0's frame on and waits for
 * a new frame in every slot.
 */
public class MultiInputFilter extends BasicFilter {
	protected List<GLTextureOutputRenderer> filterLocations = new ArrayList<GLTextureOutputRenderer>();
	private final int[] textures;

	public MultiInputFilter(int inputs) {
		textures = new int[inputs];
	}

	public void registerFilterLocation(GLTextureOutputRenderer source, int slot) {
		while (filterLocations.size() <= slot) {
			filterLocations.add(null);
		}
		filterLocations.set(slot, source);
	}

	public void clearRegisteredFilterLocations() {
		filterLocations.clear();
		Arrays.fill(textures, 0);
	}

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		int slot = filterLocations.indexOf(source);
		if (slot < 0) {
			return;
		}
		textures[slot] = texture;
		for (int t : textures) {
			if (t == 0) {
				return;
			}
		}
		int first = textures[0];
		Arrays.fill(textures, 0);
		publish(ImageHelper.textureToBitmap(first), newData);
	}

	@Override
	public void destroy() {
		super.destroy();
		Arrays.fill(textures, 0);
	}
}

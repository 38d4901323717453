// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

/**
 * A filter built from member filters. A frame from outside goes to the initial filters; a frame
 * from the terminal filter (which targets this group) goes on to the group's own targets.
 */
public class GroupFilter extends BasicFilter {
	private final List<BasicFilter> initialFilters = new ArrayList<BasicFilter>();
	private final List<BasicFilter> filters = new ArrayList<BasicFilter>();
	private BasicFilter terminalFilter;

	protected void registerInitialFilter(BasicFilter filter) {
		initialFilters.add(filter);
		filters.add(filter);
	}

	protected void registerFilter(BasicFilter filter) {
		filters.add(filter);
	}

	protected void registerTerminalFilter(BasicFilter filter) {
		terminalFilter = filter;
		filters.add(filter);
	}

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		if (source == terminalFilter) {
			publish(ImageHelper.textureToBitmap(texture), newData);
		} else {
			for (BasicFilter filter : initialFilters) {
				filter.newTextureReady(texture, this, newData);
			}
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		for (BasicFilter filter : filters) {
			filter.destroy();
		}
	}
}

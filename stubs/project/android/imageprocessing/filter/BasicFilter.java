// Stand-in for the GL image-processing framework: frames pass through as Bitmaps; no shader runs.
package project.android.imageprocessing.filter;

import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

/**
 * A filter stage. No shader is compiled or run: the frame it receives goes on unchanged to its
 * targets. The shader hooks are kept for the project's filters to override.
 */
public class BasicFilter extends GLTextureOutputRenderer implements GLTextureInputRenderer {
	protected int programHandle;

	@Override
	public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
		publish(ImageHelper.textureToBitmap(texture), newData);
	}

	protected String getFragmentShader() {
		return null;
	}

	protected void initShaderHandles() {
	}

	protected void passShaderValues() {
	}

	public float getParameter(String name) {
		return 0;
	}

	public void setParameter(String name, float value) {
	}
}

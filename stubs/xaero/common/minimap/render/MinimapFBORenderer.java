// Stand-in for Xaero's Minimap FBO renderer
package xaero.common.minimap.render;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_332;
import net.minecraft.class_5321;

import xaero.common.graphics.CustomVertexConsumers;
import xaero.common.minimap.MinimapProcessor;
import xaero.common.settings.ModSettings;
import xaero.hud.minimap.module.MinimapSession;

public class MinimapFBORenderer {
	public int chunkRedraws;

	public void renderChunks(MinimapSession session, class_332 drawContext, MinimapProcessor minimap, class_243 renderPos, class_5321<class_1937> mapDimension, double mapDimensionScale, int scaledX, int scaledY, float minimapScale, float partial, int minimapSize, boolean cave, boolean worldMapLoaded, int loadedLevels, double sin, double cos, boolean lockNorth, boolean lighting, ModSettings settings, CustomVertexConsumers customVertexConsumers) {
		renderChunksToFBO(session, drawContext, minimap, renderPos, mapDimension, mapDimensionScale, scaledX, minimapScale, minimapSize, cave, worldMapLoaded, loadedLevels, sin, cos, lighting, customVertexConsumers);
	}

	public void renderChunksToFBO(MinimapSession session, class_332 drawContext, MinimapProcessor minimap, class_243 renderPos, class_5321<class_1937> mapDimension, double mapDimensionScale, int scaledX, float minimapScale, int minimapSize, boolean cave, boolean worldMapLoaded, int loadedLevels, double sin, double cos, boolean lighting, CustomVertexConsumers customVertexConsumers) {
		// Xaero's Minimap renders chunks into a framebuffer here; this stub only counts the call.
		chunkRedraws++;
	}
}

/*
 * Wraps the renderChunksToFBO call inside MinimapFBORenderer.renderChunks, so that call is made
 * only when MinimapFrameLimiter allows it. On refused frames the call is left out and renderChunks
 * carries on. The handler name starts with the mod id and a dollar sign, which XaeroMixinPlugin
 * uses to tell whether this wrap reached its target.
 */
package com.miteria.xaero_optimizations.mixin;

import com.miteria.xaero_optimizations.MinimapFrameLimiter;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_332;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import xaero.common.graphics.CustomVertexConsumers;
import xaero.common.minimap.MinimapProcessor;
import xaero.common.minimap.render.MinimapFBORenderer;
import xaero.hud.minimap.module.MinimapSession;

@Mixin(MinimapFBORenderer.class)
public class MinimapRenderLimiterMixin {
	/**
	 * require = 0 lets a missing target fail silently. The parameters must be the instance, then
	 * every argument of renderChunksToFBO in order, then the Operation, because XaeroMixinPlugin
	 * builds the expected handler descriptor from the wrapped call in exactly that shape.
	 */
	@WrapOperation(method = "renderChunks(Lxaero/hud/minimap/module/MinimapSession;Lnet/minecraft/class_332;Lxaero/common/minimap/MinimapProcessor;Lnet/minecraft/class_243;Lnet/minecraft/class_5321;DIIFFIZZIDDZZLxaero/common/settings/ModSettings;Lxaero/common/graphics/CustomVertexConsumers;)V", at = @At(value = "INVOKE", target = "Lxaero/common/minimap/render/MinimapFBORenderer;renderChunksToFBO(Lxaero/hud/minimap/module/MinimapSession;Lnet/minecraft/class_332;Lxaero/common/minimap/MinimapProcessor;Lnet/minecraft/class_243;Lnet/minecraft/class_5321;DIFIZZIDDZLxaero/common/graphics/CustomVertexConsumers;)V"), require = 0)
	private void xaero_optimizations$limitFboRefresh(MinimapFBORenderer instance, MinimapSession session, class_332 drawContext, MinimapProcessor minimap, class_243 renderPos, class_5321<class_1937> mapDimension, double mapDimensionScale, int scaledX, float minimapScale, int minimapSize, boolean cave, boolean worldMapLoaded, int loadedLevels, double sin, double cos, boolean lighting, CustomVertexConsumers customVertexConsumers, Operation<Void> original) {
		// While the cap is off this always passes; while it is on, it passes once per interval,
		// and that timer is shared with the safe-mode wrap.
		if (!MinimapFrameLimiter.shouldRenderChunks()) {
			return;
		}

		// The arguments are passed through unchanged, so allowed frames draw exactly as without
		// the wrap.
		original.call(instance, session, drawContext, minimap, renderPos, mapDimension, mapDimensionScale, scaledX, minimapScale, minimapSize, cave, worldMapLoaded, loadedLevels, sin, cos, lighting, customVertexConsumers);
	}
}

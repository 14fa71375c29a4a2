/*
 * Applies the same gate to the safe-mode renderer by wrapping its updateMapFrameSafeMode call
 * inside renderChunks. Both this and the framebuffer wrap consult one static timer, so calls from
 * either renderer count against the same per-interval budget.
 */
package com.miteria.xaero_optimizations.mixin;

import com.miteria.xaero_optimizations.MinimapFrameLimiter;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import xaero.common.minimap.MinimapProcessor;
import xaero.common.minimap.render.MinimapSafeModeRenderer;
import xaero.common.settings.ModSettings;
import xaero.hud.minimap.module.MinimapSession;

@Mixin(MinimapSafeModeRenderer.class)
public class MinimapSafeModeLimiterMixin {
	/**
	 * The parameters mirror the wrapped call's descriptor, with the receiver first and the
	 * Operation last, so the plugin's descriptor check can match this handler.
	 */
	@WrapOperation(method = "renderChunks(Lxaero/hud/minimap/module/MinimapSession;Lnet/minecraft/class_332;Lxaero/common/minimap/MinimapProcessor;Lnet/minecraft/class_243;Lnet/minecraft/class_5321;DIIFFIZZIDDZZLxaero/common/settings/ModSettings;Lxaero/common/graphics/CustomVertexConsumers;)V", at = @At(value = "INVOKE", target = "Lxaero/common/minimap/render/MinimapSafeModeRenderer;updateMapFrameSafeMode(Lxaero/hud/minimap/module/MinimapSession;Lxaero/common/minimap/MinimapProcessor;Lnet/minecraft/class_1657;Lnet/minecraft/class_1297;IIFIZIDDZLxaero/common/settings/ModSettings;)V"), require = 0)
	private void xaero_optimizations$limitSafeModeRefresh(MinimapSafeModeRenderer instance, MinimapSession session, MinimapProcessor minimap, class_1657 player, class_1297 viewEntity, int scaledX, int scaledY, float minimapScale, int minimapSize, boolean cave, int loadedLevels, double sin, double cos, boolean lockNorth, ModSettings settings, Operation<Void> original) {
		// At 24 FPS, a call 20 ms after the last allowed one is refused because 20,000,000 <
		// 41,666,666, while one at 42 ms runs and restarts the interval.
		if (!MinimapFrameLimiter.shouldRenderChunks()) {
			return;
		}

		original.call(instance, session, minimap, player, viewEntity, scaledX, scaledY, minimapScale, minimapSize, cave, loadedLevels, sin, cos, lockNorth, settings);
	}
}

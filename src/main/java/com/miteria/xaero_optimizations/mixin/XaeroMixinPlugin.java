/*
 * Applies every mixin only when either Xaero minimap mod id is loaded. After each apply it scans
 * the target class and warns when no handler matches a wrapped call. Each remaining hook returns
 * null or does nothing.
 */
package com.miteria.xaero_optimizations.mixin;

import com.miteria.xaero_optimizations.XaeroOptimizations;

import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public class XaeroMixinPlugin implements IMixinConfigPlugin {
	private static final Logger LOGGER = LoggerFactory.getLogger(XaeroOptimizations.MOD_ID);
	private static final String HANDLER_PREFIX = XaeroOptimizations.MOD_ID + "$";

	/**
	 * Set once in onLoad and read for every mixin in shouldApplyMixin.
	 */
	private boolean xaeroLoaded;

	@Override
	public void onLoad(String mixinPackage) {
		FabricLoader loader = FabricLoader.getInstance();
		xaeroLoaded = loader.isModLoaded("xaerominimap") || loader.isModLoaded("xaerominimapfair");
	}

	@Override
	public String getRefMapperConfig() {
		return null;
	}

	@Override
	public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
		// Target and mixin names are ignored, so all mixins are applied or none are.
		return xaeroLoaded;
	}

	@Override
	public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
	}

	@Override
	public List<String> getMixins() {
		return null;
	}

	@Override
	public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
	}

	@Override
	public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
		// The injectors use require = 0, so a missed target would go unnoticed;
		// warn when the call that one of our handlers wraps isn't in the class.
		if (!hasWrappedCall(targetClass)) {
			LOGGER.warn("{} doesn't match the Xaero's Minimap version this was made for, the chunk redraw cap won't work there", targetClassName);
		}
	}

	/**
	 * For each method-call instruction, the call descriptor is rebuilt as a handler descriptor.
	 * For example, owner X and descriptor (LA;I)V become
	 * (LX;LA;ILcom/llamalad7/mixinextras/injector/wrapoperation/Operation;)V. The method returns
	 * true once any method whose name contains HANDLER_PREFIX has that descriptor.
	 */
	private static boolean hasWrappedCall(ClassNode targetClass) {
		for (MethodNode method : targetClass.methods) {
			for (AbstractInsnNode insn : method.instructions) {
				// Every method is searched again for each call instruction, so the cost grows with
				// calls times methods.
				if (insn instanceof MethodInsnNode call && targetClass.methods.stream().anyMatch(handler -> handler.name.contains(HANDLER_PREFIX)
						&& handler.desc.equals("(L" + call.owner + ";" + call.desc.substring(1).replace(")", "Lcom/llamalad7/mixinextras/injector/wrapoperation/Operation;)")))) {
					return true;
				}
			}
		}

		// Reached when no call has a matching handler, which triggers the warning in postApply.
		return false;
	}
}

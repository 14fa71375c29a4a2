/*
 * Registers, at client start, one client command that turns the minimap chunk redraw cap on or
 * off, or sets its rate, and sends the outcome back to the command source. The config is loaded
 * first, and each branch then goes through MinimapFrameLimiter, which stores and saves the change.
 */
package com.miteria.xaero_optimizations;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_2561;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XaeroOptimizations implements ClientModInitializer {
	public static final String MOD_ID = "xaero_optimizations";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitializeClient() {
		// Runs before the command exists, so no toggle can act on a config that has not been
		// registered yet.
		XaeroOptimizationsConfig.load();

		// A bare command toggles the cap, and the fps branch sets the rate; integer(1) rejects
		// values below 1 before setTargetFps clamps them again.
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
			ClientCommandManager.literal("xaero_optimization")
				.executes(context -> {
					boolean enabled = MinimapFrameLimiter.toggle();
					// When the cap has just been switched on, the message uses the stored rate,
					// which is read back through getTargetFps.
					context.getSource().sendFeedback(enabled
						? cappedMessage(MinimapFrameLimiter.getTargetFps())
						: class_2561.method_43470("Xaero minimap optimization disabled. Default Xaero rendering restored."));
					return 1;
				})
				.then(ClientCommandManager.argument("fps", IntegerArgumentType.integer(1))
					.executes(context -> {
						// setTargetFps also switches the cap on, so this branch always reports it
						// as enabled.
						int fps = MinimapFrameLimiter.setTargetFps(IntegerArgumentType.getInteger(context, "fps"));
						context.getSource().sendFeedback(cappedMessage(fps));
						return 1;
					})))
		);
	}

	private static class_2561 cappedMessage(int fps) {
		return class_2561.method_43470("Xaero minimap optimization enabled. Chunk rendering is capped at " + fps + " FPS.");
	}
}

// Stand-in for the Minecraft client
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;
import java.util.Scanner;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;

import xaero.common.minimap.render.MinimapFBORenderer;

public class Main {
	public static void main(String[] args) throws Exception {
		for (FabricLoader.Mod mod : FabricLoader.getInstance().mods) {
			// Only plain class names work here; Fabric Loader also accepts Class::member
			// entrypoint references.
			for (String name : mod.entrypoints.getOrDefault("client", List.of())) {
				((ClientModInitializer) Class.forName(name).getConstructor().newInstance()).onInitializeClient();
			}
		}
		CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
		// Fabric API passes a registry access object here; this stub passes null.
		ClientCommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(dispatcher, null));
		FabricClientCommandSource source = message -> System.out.println("[CHAT] " + message.string());
		MinimapFBORenderer renderer = new MinimapFBORenderer();
		Scanner chat = new Scanner(System.in);
		for (String line = ""; line != null; line = chat.hasNextLine() ? chat.nextLine() : null) {
			if (line.startsWith("/")) {
				try {
					dispatcher.execute(line.substring(1), source);
				} catch (IllegalArgumentException e) {
					System.out.println("[CHAT] " + e.getMessage());
				}
			}
			renderer.chunkRedraws = 0;
			for (int frame = 0; frame < 60; frame++) {
				renderer.renderChunks(null, null, null, null, null, 1, 0, 0, 1, 0, 64, false, false, 0, 0, 1, false, false, null, null);
				Thread.sleep(1000 / 60);
			}
			System.out.println("Minimap: " + renderer.chunkRedraws + " chunk redraws in 60 frames");
		}
	}
}

/*
 * Keeps the cap flag and rate in one static instance, registers it with the Necronomicon config
 * API at load, and writes it back as pretty-printed JSON on save. get() creates a default instance
 * when none exists, so callers never receive null.
 */
package com.miteria.xaero_optimizations;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import elocindev.necronomicon.api.config.v1.NecConfigAPI;
import elocindev.necronomicon.config.NecConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class XaeroOptimizationsConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	@NecConfig
	public static XaeroOptimizationsConfig INSTANCE;

	/**
	 * With these defaults the limiter allows one chunk redraw per 1_000_000_000 / 24 = 41,666,666
	 * ns.
	 */
	public boolean enabled = true;
	public int target_fps = 24;

	public static String getFile() {
		return NecConfigAPI.getFile(XaeroOptimizations.MOD_ID + ".json");
	}

	public static void load() {
		try {
			// If this throws, only a warning is logged and get() falls back to a fresh default
			// instance.
			NecConfigAPI.registerConfig(XaeroOptimizationsConfig.class);
		} catch (RuntimeException e) {
			XaeroOptimizations.LOGGER.warn("Could not read {}, using defaults", getFile(), e);
		}
		get().target_fps = Math.max(1, get().target_fps);
	}

	public static XaeroOptimizationsConfig get() {
		if (INSTANCE == null) {
			INSTANCE = new XaeroOptimizationsConfig();
		}

		return INSTANCE;
	}

	public static void save() {
		try {
			// Write failures are logged and not rethrown, so toggle and setTargetFps still return
			// the new in-memory value even when it was not saved.
			Files.writeString(Path.of(getFile()), GSON.toJson(get()));
		} catch (IOException e) {
			XaeroOptimizations.LOGGER.warn("Could not save {}", getFile(), e);
		}
	}
}

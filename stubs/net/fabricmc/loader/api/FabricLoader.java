// Stand-in for Fabric Loader
package net.fabricmc.loader.api;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public final List<Mod> mods = new ArrayList<>();

	public static class Mod {
		String id;
		public Map<String, List<String>> entrypoints = Map.of();
		public List<String> mixins = List.of();
	}

	private FabricLoader() {
		try {
			for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
				mods.add(new Gson().fromJson(new InputStreamReader(url.openStream()), Mod.class));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	public boolean isModLoaded(String id) {
		// Only fabric.mod.json ids count here; Fabric Loader also reports built-in mods like
		// minecraft and java.
		return mods.stream().anyMatch(mod -> id.equals(mod.id));
	}
}

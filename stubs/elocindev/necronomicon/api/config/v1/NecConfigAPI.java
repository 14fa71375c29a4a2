// Stand-in for Necronomicon's config API
package elocindev.necronomicon.api.config.v1;

import com.google.gson.Gson;

import elocindev.necronomicon.config.NecConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

public final class NecConfigAPI {
	public static String getFile(String name) {
		return "config/" + name;
	}

	public static void registerConfig(Class<?> type) {
		try {
			Path file = Path.of((String) type.getMethod("getFile").invoke(null));
			Object config = Files.exists(file) ? new Gson().fromJson(Files.readString(file), type) : type.getConstructor().newInstance();
			Arrays.stream(type.getFields()).filter(field -> field.isAnnotationPresent(NecConfig.class)).findFirst().orElseThrow().set(null, config);
			Files.createDirectories(file.getParent());
			Files.writeString(file, new Gson().toJson(config));
		} catch (ReflectiveOperationException | IOException e) {
			throw new RuntimeException(e);
		}
	}
}

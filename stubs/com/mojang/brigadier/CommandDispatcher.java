// Stand-in for Brigadier's command dispatcher
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

	public void register(ArgumentBuilder<S> command) {
		root.then(command);
	}

	public int execute(String input, S source) {
		ArgumentBuilder<S> node = root;
		Map<String, Object> arguments = new HashMap<>();
		for (String word : input.split(" ")) {
			// An unknown word gives an empty node here and fails later with
			// IllegalArgumentException; Brigadier throws CommandSyntaxException instead.
			node = node.children.stream().filter(child -> child.type != null || child.name.equals(word)).findFirst()
				.orElse(new ArgumentBuilder<>(word, null));
			if (node.type != null) {
				arguments.put(node.name, node.type.parse(word));
			}
		}
		if (node.command == null) {
			throw new IllegalArgumentException("Unknown or incomplete command");
		}
		return node.command.applyAsInt(new CommandContext<>(source, arguments));
	}
}

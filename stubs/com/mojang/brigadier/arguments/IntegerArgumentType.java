// Stand-in for Brigadier's integer argument
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public record IntegerArgumentType(int minimum) {
	public static IntegerArgumentType integer(int minimum) {
		return new IntegerArgumentType(minimum);
	}

	public static int getInteger(CommandContext<?> context, String name) {
		return (Integer) context.arguments().get(name);
	}

	public Integer parse(String word) {
		// Brigadier throws CommandSyntaxException here, not IllegalArgumentException.
		if (!word.matches("-?\\d{1,9}") || Integer.parseInt(word) < minimum) {
			throw new IllegalArgumentException("Expected a whole number of at least " + minimum + ", found " + word);
		}
		return Integer.parseInt(word);
	}
}

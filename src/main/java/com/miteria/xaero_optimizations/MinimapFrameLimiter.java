package com.miteria.xaero_optimizations;

public final class MinimapFrameLimiter {
	/**
	 * Zero means no chunk redraw has happened yet. toggle and setTargetFps reset it so the next
	 * call draws at once.
	 */
	private static long lastRender;

	private MinimapFrameLimiter() {}

	/**
	 * Flips the cap on or off and restarts the timer. Returns the new state.
	 */
	public static boolean toggle() {
		XaeroOptimizationsConfig config = XaeroOptimizationsConfig.get();
		config.enabled = !config.enabled;
		lastRender = 0L;
		XaeroOptimizationsConfig.save();
		return config.enabled;
	}

	/**
	 * Sets the chunk redraw cap, raised to at least 1, and enables the cap.
	 * Returns the stored frame rate.
	 */
	public static int setTargetFps(int fps) {
		XaeroOptimizationsConfig config = XaeroOptimizationsConfig.get();
		config.target_fps = Math.max(1, fps);
		config.enabled = true;
		lastRender = 0L;
		XaeroOptimizationsConfig.save();
		return config.target_fps;
	}

	public static int getTargetFps() {
		return Math.max(1, XaeroOptimizationsConfig.get().target_fps);
	}

	public static boolean shouldRenderChunks() {
		if (!XaeroOptimizationsConfig.get().enabled) {
			return true;
		}

		long now = System.nanoTime();
		// At 24 FPS the gap is 1_000_000_000 / 24 = 41,666,666 ns. getTargetFps keeps the divisor
		// at 1 or more.
		long interval = 1_000_000_000L / getTargetFps();
		if (lastRender != 0L && now - lastRender < interval) {
			return false;
		}

		lastRender = now;
		return true;
	}
}

// Stand-in for Xaero's Minimap processor
package xaero.common.minimap;

public class MinimapProcessor {
}

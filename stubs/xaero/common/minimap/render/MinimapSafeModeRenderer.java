// Stand-in for Xaero's Minimap safe mode renderer
package xaero.common.minimap.render;

public class MinimapSafeModeRenderer {
}

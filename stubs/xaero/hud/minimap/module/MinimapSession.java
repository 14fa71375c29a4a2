// Stand-in for Xaero's Minimap session
package xaero.hud.minimap.module;

public class MinimapSession {
}

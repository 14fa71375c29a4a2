// Stand-in for Xaero's Minimap settings
package xaero.common.settings;

public class ModSettings {
}

// Stand-in for Xaero's Minimap vertex consumers
package xaero.common.graphics;

public class CustomVertexConsumers {
}

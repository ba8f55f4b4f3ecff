// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.model.geom;

// Nothing is drawn here, so a model part holds nothing.
public final class ModelPart {
}

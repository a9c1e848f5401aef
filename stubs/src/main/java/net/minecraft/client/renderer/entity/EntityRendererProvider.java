// Stand-in for Minecraft: makes an entity renderer from the client's context.
package net.minecraft.client.renderer.entity;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T, ?> create(Context context);

    class Context {
        private final Function<ModelLayerLocation, ModelPart> layerBaker;

        /** The game bakes each layer from the definitions registered for it. */
        public Context(Function<ModelLayerLocation, ModelPart> layerBaker) {
            this.layerBaker = layerBaker;
        }

        public ModelPart bakeLayer(ModelLayerLocation layer) {
            return layerBaker.apply(layer);
        }
    }
}

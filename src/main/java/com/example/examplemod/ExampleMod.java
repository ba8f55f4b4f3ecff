/*
 * Connects the mod to Forge. The constructor hands the item and entity deferred registers to the
 * mod event bus, which creates their entries during registration. A mod-bus listener then gives
 * the pursuer entity type its attribute set, and a client-only listener gives it a renderer. Both
 * listeners call ModEntities.PERSEGUIDOR.get(), which only resolves after the entity register has
 * run, so the constructor's two register calls must stay.
 */
package com.example.examplemod;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Started by Forge: registers the items and the entity on the mod bus.
 */
@Mod("examplemod")
public class ExampleMod {

    public ExampleMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        // The deferred registers only create their entries once they are attached to this bus;
        // without this, each RegistryObject.get() elsewhere throws because the object is absent.
        ModItems.ITEMS.register(modEventBus);
        ModEntities.ENTITIES.register(modEventBus);
    }

    /**
     * EntityAttributeCreationEvent is posted on the mod bus, so this listener class must name
     * Bus.MOD; on the Forge bus it would never be called.
     */
    @Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class EventosDoMod {

        // O Perseguidor precisa dos seus atributos antes de existir no mundo
        @SubscribeEvent
        public static void registrarAtributos(EntityAttributeCreationEvent event) {
            // A living entity type with no attribute map cannot be spawned, so the values from
            // PerseguidorEntity.createAttributes are tied to the type here.
            event.put(ModEntities.PERSEGUIDOR.get(), PerseguidorEntity.createAttributes().build());
        }
    }

    /**
     * Dist.CLIENT keeps this class from being loaded on a dedicated server, which has no renderer
     * classes.
     */
    @Mod.EventBusSubscriber(modid = "examplemod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class EventosDoCliente {

        // Vanilla player model and skin: the mod ships no art.
        private static final ResourceLocation TEXTURA =
                ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png");

        @SubscribeEvent
        public static void registrarRenderizadores(EntityRenderersEvent.RegisterRenderers event) {
            // The renderer uses the player model layer with a 0.5 shadow radius. The anonymous
            // subclass only overrides getTextureLocation, and that method ignores the entity, so
            // normal and enlarged pursuers share one texture.
            event.registerEntityRenderer(ModEntities.PERSEGUIDOR.get(), contexto ->
                    new HumanoidMobRenderer<PerseguidorEntity, HumanoidModel<PerseguidorEntity>>(
                            contexto, new HumanoidModel<>(contexto.bakeLayer(ModelLayers.PLAYER)), 0.5f) {
                        @Override
                        public ResourceLocation getTextureLocation(PerseguidorEntity entidade) {
                            return TEXTURA;
                        }
                    });
        }
    }
}

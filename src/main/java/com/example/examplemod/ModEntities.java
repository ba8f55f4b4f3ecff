/*
 * Declares the pursuer entity type in a deferred register that ExampleMod attaches to the mod bus.
 * The type is a monster-category entity built through PerseguidorEntity's constructor, with the
 * hitbox of a player.
 */
package com.example.examplemod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    /**
     * The "examplemod" namespace makes the id examplemod:perseguidor, which is the id behind the
     * lang key entity.examplemod.perseguidor checked in ExampleModTest.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "examplemod");

    // Mesmo tamanho de um jogador; o Dia 10 o aumenta pelo atributo SCALE
    public static final RegistryObject<EntityType<PerseguidorEntity>> PERSEGUIDOR =
            ENTITIES.register("perseguidor", () -> EntityType.Builder.of(PerseguidorEntity::new, MobCategory.MONSTER)
                    .sized(0.6f, 1.95f)
                    .build("perseguidor"));
}

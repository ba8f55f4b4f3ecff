/*
 * Checks the mod at load time, without the shared server base class. Loading as the client must
 * register both items, the entity type and its renderer, and an enlarged pursuer must have SCALE
 * 1.8. It also checks that the lang file and the smelting recipe name the right ids. The JSON
 * files are read as plain text, and the tests only check that the expected strings appear in them.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

class ExampleModTest {

    /**
     * JUnit gives each test a new empty folder, which serves as the world folder for a server made
     * only to provide a level.
     */
    @TempDir
    Path mundo;

    /**
     * getResourceAsStream returns null for a missing resource, so a missing file ends the test
     * with an exception rather than a failed assertion.
     */
    private String recurso(String caminho) throws IOException {
        return new String(getClass().getResourceAsStream(caminho).readAllBytes());
    }

    @Test
    void carregaNoClienteComItensEntidadeERenderizador() throws IOException {
        // Loading for Dist.CLIENT also runs the client-only listener, and the renderer check below
        // relies on that.
        ModLoader.load(Dist.CLIENT);
        assertTrue(ForgeRegistries.ITEMS.containsValue(ModItems.LANTERNA.get()));
        assertTrue(ForgeRegistries.ITEMS.containsValue(ModItems.PAO_QUENTE.get()));
        assertTrue(ForgeRegistries.ENTITY_TYPES.containsValue(ModEntities.PERSEGUIDOR.get()));

        PerseguidorEntity perseguidor = ModEntities.PERSEGUIDOR.get().create(new MinecraftServer(mundo).overworld());
        perseguidor.setGrande(true);
        // 1.8 is the scale that setGrande(true) sets, the enlarged size that EventoDiaNoveTest
        // expects from day 10.
        assertEquals(1.8, perseguidor.getAttribute(Attributes.SCALE).getValue());
        // createRenderer throws when no provider is registered, so reaching the instanceof check
        // proves that the client listener ran.
        assertTrue(EntityRenderers.createRenderer(ModEntities.PERSEGUIDOR.get(),
                new EntityRendererProvider.Context()) instanceof HumanoidMobRenderer);

        String nomes = recurso("/assets/examplemod/lang/en_us.json");
        assertTrue(nomes.contains("\"item.examplemod.lanterna\"") && nomes.contains("\"item.examplemod.pao_quente\"")
                && nomes.contains("\"entity.examplemod.perseguidor\""));
    }

    @Test
    void receitaAssaPaoEmPaoQuente() throws IOException {
        // The recipe must smelt minecraft:bread into examplemod:pao_quente, the hot bread that the
        // pursuer asks for on day 11.
        String receita = recurso("/data/examplemod/recipe/pao_quente.json");
        assertTrue(receita.contains("\"minecraft:smelting\"") && receita.contains("\"minecraft:bread\"")
                && receita.contains("\"examplemod:pao_quente\""));
    }
}

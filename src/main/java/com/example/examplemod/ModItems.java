/*
 * Declares the mod's two items in a deferred register that ExampleMod attaches to the mod bus: the
 * single-stack lantern, made by LanternaItem, and a plain item for the hot bread.
 */
package com.example.examplemod;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    /**
     * The ids become examplemod:lanterna and examplemod:pao_quente; the lang file and the smelting
     * recipe checked in ExampleModTest refer to the items by these names.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "examplemod");

    // Uma lanterna por vez: o estado ligada/desligada fica no próprio item
    public static final RegistryObject<Item> LANTERNA =
            ITEMS.register("lanterna", () -> new LanternaItem(new Item.Properties().stacksTo(1)));

    // Pão assado na fornalha, pedido pelo Perseguidor no Dia 11
    public static final RegistryObject<Item> PAO_QUENTE =
            ITEMS.register("pao_quente", () -> new Item(new Item.Properties()));
}

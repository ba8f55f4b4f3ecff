/*
 * A lantern item that flips an on/off flag in the stack's custom data each time it is used, with a
 * message and a click sound sent from the server side.
 */
package com.example.examplemod;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class LanternaItem extends Item {

    public LanternaItem(Properties properties) {
        super(properties);
    }

    // Verifica se a lanterna está ligada lendo o CustomData do item
    public static boolean estaLigada(ItemStack stack) {
        CustomData dados = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // A stack with no custom data reads CustomData.EMPTY, whose missing "ligada" key reads
        // false, so new lanterns start off.
        return dados.copyTag().getBoolean("ligada");
    }

    private static void definirLigada(ItemStack stack, boolean valor) {
        CustomData dados = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // copyTag returns a copy, so the change takes effect only when a new CustomData is set
        // back on the stack.
        CompoundTag tag = dados.copyTag();
        tag.putBoolean("ligada", valor);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // inverte o estado atual
        boolean novoEstado = !estaLigada(stack);
        // The flip runs on client and server alike, so both sides' stacks agree; only the server
        // sends the message and sound.
        definirLigada(stack, novoEstado);

        if (!level.isClientSide) {
            player.displayClientMessage(
                    Component.literal(novoEstado ? "§bLanterna ligada" : "§7Lanterna desligada"),
                    true
            );
            // Pitch 1.2 when switched on and 0.8 when off makes the two clicks sound different.
            level.playSound(null, player.blockPosition(),
                    SoundEvents.LEVER_CLICK, SoundSource.PLAYERS, 0.6f, novoEstado ? 1.2f : 0.8f);
        }

        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}

package com.example.examplemod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus for "examplemod", so the handler must stay static.
 */
@Mod.EventBusSubscriber(modid = "examplemod")
public class ChestDropHandler {

    /**
     * Key in the player's persistent data; renaming it makes every existing player receive the
     * chest again.
     */
    private static final String TAG_JA_RECEBEU = "examplemod_recebeu_livro";

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!(player.level() instanceof ServerLevel level)) return;

        // Só entrega uma vez por jogador (persiste entre logins)
        if (player.getPersistentData().getBoolean(TAG_JA_RECEBEU)) return;

        // Spawna o baú 2 blocos à frente do jogador, na direção que ele está olhando
        Direction direcao = player.getDirection();
        // Example: a player at (10, 64, 10) facing north gets the chest at (10, 64, 8); whatever
        // block is there is replaced.
        BlockPos posBau = player.blockPosition().relative(direcao, 2);

        // Coloca o baú no mundo
        level.setBlock(posBau, Blocks.CHEST.defaultBlockState(), 3);

        // Pega o BlockEntity do baú e coloca o livro dentro
        BlockEntity blockEntity = level.getBlockEntity(posBau);
        // If the block entity is not a chest, nothing is put in, but the player is still marked as
        // served below.
        if (blockEntity instanceof ChestBlockEntity chest) {
            ItemStack livro = LivroPerseguidorCommand.criarLivroPerseguidor();
            chest.setItem(0, livro);

            // Entrega também uma lanterna
            chest.setItem(1, new ItemStack(ModItems.LANTERNA.get()));
        }

        // Set even when the chest stayed empty, so the gift is never retried.
        player.getPersistentData().putBoolean(TAG_JA_RECEBEU, true);
    }
}

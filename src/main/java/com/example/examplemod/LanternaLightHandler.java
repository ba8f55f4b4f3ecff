package com.example.examplemod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Keeps a light block of level 15 at the head of each player holding a lit lantern, moving it as
 * they walk.
 */
@Mod.EventBusSubscriber(modid = "examplemod")
public class LanternaLightHandler {

    // Guarda a posição atual do bloco de luz de cada jogador (para remover depois)
    private static final Map<UUID, BlockPos> LUZ_ATIVA = new HashMap<>();

    // Controle do intervalo de processamento dos ticks
    private static final Map<UUID, Integer> CONTADOR = new HashMap<>();
    /**
     * Each player is processed every 4th tick: counts 1, 2 and 3 return early, the 4th runs and
     * resets to 0.
     */
    private static final int INTERVALO_TICKS = 4;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (!(player.level() instanceof ServerLevel level)) return;

        UUID id = player.getUUID();

        int contador = CONTADOR.getOrDefault(id, 0) + 1;
        if (contador < INTERVALO_TICKS) {
            CONTADOR.put(id, contador);
            return;
        }
        CONTADOR.put(id, 0);

        ItemStack lanternaSegurada = pegarLanternaSeguradaLigada(player);
        BlockPos posAntiga = LUZ_ATIVA.get(id);

        // removerLuz accepts a null position, so a player with no light yet needs no special case.
        if (lanternaSegurada == null) {
            // Jogador soltou ou desligou a lanterna — remove a luz
            removerLuz(level, posAntiga);
            LUZ_ATIVA.remove(id);
            return;
        }

        // Posição na altura da cabeça do jogador
        BlockPos posNova = BlockPos.containing(player.getX(), player.getEyeY() - 0.2, player.getZ());

        // Não mexe se o jogador não se moveu de bloco
        if (posNova.equals(posAntiga)) return;

        // Remove a luz da posição anterior
        removerLuz(level, posAntiga);

        // Coloca a nova luz na altura da cabeça (só se o bloco for ar)
        if (level.getBlockState(posNova).isAir()) {
            BlockState estadoLuz = Blocks.LIGHT.defaultBlockState()
                    .setValue(LightBlock.LEVEL, 15);
            level.setBlock(posNova, estadoLuz, 3);
            LUZ_ATIVA.put(id, posNova);
        } else {
            // The old light was already removed above, so the player is left with no tracked
            // position.
            LUZ_ATIVA.remove(id);
        }
    }

    // Quem sai do servidor leva a luz junto
    @SubscribeEvent
    public static void aoSairDoServidor(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity().level() instanceof ServerLevel level)) return;
        UUID id = event.getEntity().getUUID();
        removerLuz(level, LUZ_ATIVA.remove(id));
        CONTADOR.remove(id);
    }

    private static ItemStack pegarLanternaSeguradaLigada(ServerPlayer player) {
        ItemStack maoPrincipal = player.getMainHandItem();
        ItemStack maoSecundaria = player.getOffhandItem();

        // The main hand wins when both hands hold a lit lantern.
        if (maoPrincipal.is(ModItems.LANTERNA.get()) && LanternaItem.estaLigada(maoPrincipal)) {
            return maoPrincipal;
        }
        if (maoSecundaria.is(ModItems.LANTERNA.get()) && LanternaItem.estaLigada(maoSecundaria)) {
            return maoSecundaria;
        }
        return null;
    }

    private static void removerLuz(ServerLevel level, BlockPos pos) {
        if (pos == null) return;
        // Removes only a light block, so a block put there since is left alone.
        if (level.getBlockState(pos).is(Blocks.LIGHT)) {
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        }
    }
}

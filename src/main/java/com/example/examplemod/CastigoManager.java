/*
 * Punishes a player who struck the pursuer by sending a red chat warning, playing a deep wither
 * sound where they stand and giving them blindness and heavy slowness for fifteen seconds; nothing
 * is stored, so every call applies the full punishment again.
 */
package com.example.examplemod;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Punishes a player who hits the immortal pursuer, at once and with no state of its own.
 */
public class CastigoManager {

    // 15 segundos de castigo
    private static final int DURACAO_CASTIGO = 20 * 15;

    public static void iniciarCastigo(ServerPlayer jogador) {
        jogador.displayClientMessage(
                Component.literal("§4[Perseguidor] §cVocê ousou me atacar? Sinta o castigo."), false);
        // The null first argument excludes no one, so the hit player hears the sound along with
        // everyone nearby; the 0.6 pitch plays the wither sound lower than normal.
        jogador.level().playSound(null, jogador.blockPosition(),
                SoundEvents.WITHER_AMBIENT, SoundSource.HOSTILE, 1.0f, 0.6f);

        // Cegueira e Lentidão III enquanto durar o castigo
        jogador.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, DURACAO_CASTIGO, 0));
        jogador.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, DURACAO_CASTIGO, 2));
    }
}

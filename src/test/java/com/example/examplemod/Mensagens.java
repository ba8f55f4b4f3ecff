package com.example.examplemod;

import net.minecraft.world.entity.player.Player;

final class Mensagens {

    // Whether any message the player was shown contains the text.
    static boolean viu(Player jogador, String trecho) {
        return jogador.shownMessages.stream().anyMatch(m -> m.getString().contains(trecho));
    }
}

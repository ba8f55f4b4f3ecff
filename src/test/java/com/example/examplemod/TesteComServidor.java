/*
 * Base class for the server tests. Before each test it builds a server in a new temporary world
 * folder, takes its overworld and logs Steve in; subclasses use these fields and check chat
 * through viu.
 */
package com.example.examplemod;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

// A new world with the mod loaded and Steve logged in at (0.5, 64, 0.5), facing south, on day 1.
abstract class TesteComServidor {

    /**
     * A new folder for every test, so no world state carries from one test to the next; subclasses
     * also start a second server on this folder to read saved data.
     */
    @TempDir
    Path mundo;

    MinecraftServer servidor;
    ServerLevel level;
    ServerPlayer jogador;

    @BeforeEach
    void criarServidor() {
        servidor = new MinecraftServer(mundo);
        level = servidor.overworld();
        jogador = servidor.login("Steve");
    }

    // Whether any message Steve was shown contains the text.
    boolean viu(String trecho) {
        // Matches against the plain text of each message, § codes included, so a search such as
        // "§4[Perseguidor]" finds literal messages.
        return jogador.shownMessages.stream().anyMatch(m -> m.getString().contains(trecho));
    }
}

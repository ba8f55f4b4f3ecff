/*
 * Keeps the mod's world-wide progress flags, counters, per-player UUID sets and one stored block
 * position in a single SavedData entry, and converts them to and from NBT. get always resolves
 * storage through the overworld, so every dimension shares one instance: computeIfAbsent builds a
 * default instance or runs load the first time, then returns the cached object. save writes each
 * field under a key equal to its name and load reads the same keys back, with UUID sets stored as
 * lists of string tags. Callers change the public fields directly, and SavedData only writes to
 * disk after setDirty() has been called.
 */
package com.example.examplemod;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class ModSavedData extends SavedData {

    /**
     * Storage key passed to computeIfAbsent; the data storage also uses it as the saved file's
     * name, so renaming it makes existing worlds load defaults.
     */
    private static final String ID = "examplemod_estado";

    // --- ESTADOS ---
    public boolean diaDoisTempestadeAtivada = false;
    public int ticksDeTempestade = 0;

    // UUIDs dos jogadores que já passaram pelo Dia 3
    public Set<UUID> diaTresVisitados = new HashSet<>();

    // UUIDs dos jogadores que já foram presenteados no Dia 4
    public Set<UUID> diaQuatroPresenteados = new HashSet<>();

    public boolean diaSeisAtivado = false;

    // Estado do Dia 8
    public boolean diaOitoPerseguicaoIniciada = false;
    public int diaOitoDistanciaRestante = 0;
    public boolean diaOitoConcluido = false;

    public boolean diaNoveAtivado = false;
    
    // Estado do Dia 10
    // UUIDs dos jogadores com a vila limpa no Dia 10
    public Set<UUID> diaDezVilaLimpa = new HashSet<>();
    
    // Estado do Dia 11 por jogador
    public Set<UUID> diaOnzeBauEntregue = new HashSet<>(); // recebeu o baú
    public Set<UUID> diaOnzeConcluido = new HashSet<>();   // completou o objetivo
    
    // --- Dia 13 (por jogador) ---
    public Set<UUID> diaTrezeConcluido = new HashSet<>();

    // --- CABANA (global) ---
    public boolean cabanaConstruida = false;
    /**
     * The coordinates only mean something when cabanaConstruida is true, because the default 0, 0,
     * 0 cannot be told apart from a real position at the origin.
     */
    public int cabanaX = 0;
    public int cabanaY = 0;
    public int cabanaZ = 0;

    /**
     * Any ServerLevel works as the argument, since storage always comes from the overworld. The
     * null third Factory argument means no data-fixer type is applied when loading.
     */
    public static ModSavedData get(ServerLevel level) {
        ServerLevel overworld = level.getServer().overworld();
        return overworld.getDataStorage().computeIfAbsent(
                new SavedData.Factory<>(
                        ModSavedData::new,
                        ModSavedData::load,
                        null
                ),
                ID
        );
    }

    /**
     * Every key written here must match the one read in load; a field added to one method but not
     * the other is lost on the next save or reload.
     */
    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        tag.putBoolean("diaDoisTempestadeAtivada", diaDoisTempestadeAtivada);
        tag.putInt("ticksDeTempestade", ticksDeTempestade);

        tag.put("diaTresVisitados", salvarUUIDs(diaTresVisitados));
        tag.put("diaQuatroPresenteados", salvarUUIDs(diaQuatroPresenteados));

        tag.putBoolean("diaSeisAtivado", diaSeisAtivado);
        tag.putBoolean("diaOitoPerseguicaoIniciada", diaOitoPerseguicaoIniciada);
        tag.putInt("diaOitoDistanciaRestante", diaOitoDistanciaRestante);
        tag.putBoolean("diaOitoConcluido", diaOitoConcluido);
        tag.putBoolean("diaNoveAtivado", diaNoveAtivado);
        
        tag.put("diaDezVilaLimpa", salvarUUIDs(diaDezVilaLimpa));
        tag.put("diaOnzeBauEntregue", salvarUUIDs(diaOnzeBauEntregue));
        tag.put("diaOnzeConcluido", salvarUUIDs(diaOnzeConcluido));
        tag.put("diaTrezeConcluido", salvarUUIDs(diaTrezeConcluido));

        // Cabana global
        tag.putBoolean("cabanaConstruida", cabanaConstruida);
        tag.putInt("cabanaX", cabanaX);
        tag.putInt("cabanaY", cabanaY);
        tag.putInt("cabanaZ", cabanaZ);

        return tag;
    }

    /**
     * Missing keys read back as false, 0 or an empty set, so a save written before a field existed
     * loads that field with its default.
     */
    public static ModSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        ModSavedData data = new ModSavedData();

        data.diaDoisTempestadeAtivada = tag.getBoolean("diaDoisTempestadeAtivada");
        data.ticksDeTempestade = tag.getInt("ticksDeTempestade");

        data.diaTresVisitados = carregarUUIDs(tag, "diaTresVisitados");
        data.diaQuatroPresenteados = carregarUUIDs(tag, "diaQuatroPresenteados");

        data.diaSeisAtivado = tag.getBoolean("diaSeisAtivado");
        data.diaOitoPerseguicaoIniciada = tag.getBoolean("diaOitoPerseguicaoIniciada");
        data.diaOitoDistanciaRestante = tag.getInt("diaOitoDistanciaRestante");
        data.diaOitoConcluido = tag.getBoolean("diaOitoConcluido");
        data.diaNoveAtivado = tag.getBoolean("diaNoveAtivado");
        
        data.diaDezVilaLimpa = carregarUUIDs(tag, "diaDezVilaLimpa");
        data.diaOnzeBauEntregue = carregarUUIDs(tag, "diaOnzeBauEntregue");
        data.diaOnzeConcluido = carregarUUIDs(tag, "diaOnzeConcluido");
        data.diaTrezeConcluido = carregarUUIDs(tag, "diaTrezeConcluido");

        // Cabana global
        data.cabanaConstruida = tag.getBoolean("cabanaConstruida");
        data.cabanaX = tag.getInt("cabanaX");
        data.cabanaY = tag.getInt("cabanaY");
        data.cabanaZ = tag.getInt("cabanaZ");

        return data;
    }

    /**
     * List order follows HashSet iteration and carries no meaning. An empty set produces an empty
     * list, which carregarUUIDs reads back as an empty set.
     */
    private static ListTag salvarUUIDs(Set<UUID> uuids) {
        ListTag lista = new ListTag();
        for (UUID id : uuids) lista.add(StringTag.valueOf(id.toString()));
        return lista;
    }

    /**
     * Duplicate strings collapse into one UUID. UUID.fromString throws IllegalArgumentException on
     * a malformed entry, which aborts the whole load.
     */
    private static Set<UUID> carregarUUIDs(CompoundTag tag, String chave) {
        Set<UUID> resultado = new HashSet<>();
        // A missing key or a list of another type yields an empty list.
        ListTag lista = tag.getList(chave, Tag.TAG_STRING);
        for (int i = 0; i < lista.size(); i++) {
            resultado.add(UUID.fromString(lista.getString(i)));
        }
        return resultado;
    }
}

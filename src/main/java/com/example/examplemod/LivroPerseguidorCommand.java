/*
 * Builds the written book for the join chest. Each fixed page string, with its § colour codes and
 * line breaks, becomes an unfiltered literal chat component, and the pages are set as the
 * WRITTEN_BOOK_CONTENT component of a new written-book stack. Each call returns a new stack, so
 * placing one book never changes another.
 */
package com.example.examplemod;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;

/**
 * The book handed out in the join chest: what the player must know to survive the pursuer.
 */
public class LivroPerseguidorCommand {

    /**
     * Each string is one page. A § code colours the title and §r resets it before the body.
     */
    private static final List<String> PAGINAS = List.of(
            "§4O Perseguidor§r\n\nEle não pode ser ferido. Quem o ataca é castigado.",
            "§6A Lanterna§r\n\nUse a lanterna para ligá-la ou desligá-la. Ligada na mão, ela ilumina o caminho.",
            "§bLanterna das Almas§r\n\nPerto de uma lanterna das almas você está seguro: ele para e não entra.",
            "§ePão§r\n\nDepois de te seguir por 10 minutos, ele pede pão. Você tem 30 minutos para entregar.",
            "§cDias 9 a 11§r\n\nDia 9: ele te segue para todo lugar.\nDia 10: os moradores somem e à noite "
                    + "você fica preso em casa.\nDia 11: asse o pão na fornalha e entregue o pão quente em 1 minuto.");

    public static ItemStack criarLivroPerseguidor() {
        // passThrough gives the same text to players with chat filtering on and off. The cast
        // widens the literal so the list has the element type that WrittenBookContent expects.
        List<Filterable<Component>> paginas = PAGINAS.stream()
                .map(texto -> Filterable.passThrough((Component) Component.literal(texto)))
                .toList();

        ItemStack livro = new ItemStack(Items.WRITTEN_BOOK);
        // The arguments are the title, the author, generation 0 (an original rather than a copy),
        // the pages, and resolved = true, which marks the literal pages as already resolved.
        livro.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
                Filterable.passThrough("Diário do Perseguidor"), "Desconhecido", 0, paginas, true));
        return livro;
    }
}

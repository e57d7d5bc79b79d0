package net.melrilio.soulboundblade;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.melrilio.soulboundblade.entity.VfxRingEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import standin.Game;

/** Drives the stand-in start with typed commands, as a player would. */
final class Play {

    /** Runs the commands and returns what they printed. */
    static String run(Game game, String... commands) throws IOException {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String command : commands) game.run(command);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static LivingEntity spawn(Game game, double x, double z) throws IOException {
        run(game, "spawn " + x + " " + z);
        List<Entity> entities = game.level.getEntities();
        return (LivingEntity) entities.get(entities.size() - 1);
    }

    /** Hits mobs out of the ring's reach with the held blade until the ring stands; returns the hits it took. */
    static int triggerRing(Game game) throws IOException {
        LivingEntity target = spawn(game, 20, 0);
        for (int hits = 1; hits <= 15; hits++) {
            if (!target.isAlive()) target = spawn(game, 20, 0);
            run(game, "attack " + target.getId());
            if (game.level.getEntities().stream().anyMatch(e -> e instanceof VfxRingEntity)) return hits;
        }
        return fail("no lifesteal ring after 15 hits");
    }
}

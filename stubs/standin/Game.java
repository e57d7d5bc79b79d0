// Stand-in host (not Minecraft or Fabric Loader): loads the mod from fabric.mod.json and drives it from typed commands.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.special.NoDataSpecialModelRenderer;
import net.minecraft.client.renderer.special.SpecialModelRenderers;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class Game {
    private static final EntityType<LivingEntity> MOB = EntityType.Builder.of(LivingEntity::new, MobCategory.MISC)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("standin", "mob")));
    private static final EntityType<ServerPlayer> PLAYER = EntityType.Builder.<ServerPlayer>of(null, MobCategory.MISC)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("minecraft", "player")));
    private static boolean modLoaded;

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    public final Level client = new Level(true);
    public final ServerPlayer player;
    /** Each server entity that has a renderer, with its copy on the client side. */
    private final Map<Entity, Entity> clientCopies = new HashMap<>();
    private final SubmitNodeCollector collector = new SubmitNodeCollector();

    public Game() throws IOException {
        loadMod();
        player = join("Player", 0, 0);
    }

    /** As Fabric would, once a process: each "main" entrypoint of fabric.mod.json, then each "client" one. */
    private static synchronized void loadMod() throws IOException {
        if (modLoaded) return;
        modLoaded = true;
        JsonObject entrypoints = json("/fabric.mod.json").getAsJsonObject("entrypoints");
        // Each entry must be a plain class name, whereas Fabric Loader also accepts objects with
        // an adapter and value and treats a missing list as empty.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(main.getAsString())).onInitialize();
        }
        // Client entrypoints run in the same process as the main ones, as on a Fabric client,
        // while a dedicated server would skip them.
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(client.getAsString())).onInitializeClient();
        }
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load entrypoint " + className, e);
        }
    }

    private static JsonObject json(String resource) throws IOException {
        InputStream in = Game.class.getResourceAsStream(resource);
        if (in == null) return null;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws IOException {
        Game game = new Game();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            try {
                game.run(line.trim());
            } catch (RuntimeException | IOException e) {
                System.out.println("error: " + e);
            }
        }
    }

    public void run(String line) throws IOException {
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "give" -> {
                ItemStack stack = a[1].equals("none") ? ItemStack.EMPTY : new ItemStack(Objects.requireNonNull(
                        BuiltInRegistries.ITEM.getValue(Identifier.parse(a[1])), "no item " + a[1]));
                player.setItemInHand(hand(a, 2), stack);
                System.out.println(player + " holds " + stack + " in " + hand(a, 2));
            }
            case "spawn" -> {
                LivingEntity mob = new LivingEntity(MOB, level);
                mob.setPos(Double.parseDouble(a[1]), 0, Double.parseDouble(a[2]));
                level.addFreshEntity(mob);
                System.out.println("spawned " + mob + ", id " + mob.getId());
            }
            case "join" -> System.out.println("joined " + join(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3])));
            case "turn" -> player.setYRot(Float.parseFloat(a[1]));
            case "sneak" -> player.setShiftKeyDown(a[1].equals("on"));
            case "hurt" -> player.hurtServer(level, level.damageSources().generic(), Float.parseFloat(a[1]));
            case "attack" -> player.attack(level.getEntities().stream().filter(e -> e.getId() == Integer.parseInt(a[1]))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("no entity " + a[1])));
            case "use" -> {
                ItemStack stack = player.getItemInHand(hand(a, 1));
                System.out.println(player.getCooldowns().isOnCooldown(stack) ? stack.getItem() + " is cooling down"
                        : "use: " + stack.getItem().use(level, player, hand(a, 1)));
            }
            case "tick" -> {
                for (int i = Integer.parseInt(a[1]); i > 0; i--) tick();
            }
            case "status" -> status();
            case "tab" -> tab();
            case "render" -> render();
            default -> System.out.println("unknown command: " + a[0]);
        }
    }

    private static InteractionHand hand(String[] a, int index) {
        return a.length > index && a[index].equals("off") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
    }

    private ServerPlayer join(String name, double x, double z) {
        ServerPlayer joined = new ServerPlayer(PLAYER, level, name);
        joined.setPos(x, 0, z);
        level.addFreshEntity(joined);
        server.getPlayerList().add(joined);
        return joined;
    }

    /** A server tick; then the client side follows: a copy for each new entity that has a renderer, kept at its
     *  position and yaw, ticked, and removed with it. */
    private void tick() {
        server.tickServer();
        for (Entity entity : level.getEntities()) {
            // Only entities with a registered renderer get a client copy, and only their position
            // and yaw follow the server entity, whereas Minecraft sends every tracked entity with
            // motion, pitch and synched data. A copy here therefore keeps its own health and
            // items.
            if (!entity.isRemoved() && EntityRendererRegistry.get(entity.getType()) != null) {
                clientCopies.computeIfAbsent(entity, e -> {
                    Entity copy = e.getType().create(client);
                    client.addFreshEntity(copy);
                    return copy;
                });
            }
        }
        clientCopies.entrySet().removeIf(pair -> {
            Entity entity = pair.getKey();
            Entity copy = pair.getValue();
            if (entity.isRemoved()) {
                copy.discard();
                return true;
            }
            copy.setPos(entity.getX(), entity.getY(), entity.getZ());
            copy.setYRot(entity.getYRot());
            return false;
        });
        client.tick();
    }

    private void status() {
        System.out.printf("%s: health %.2f, attack damage %.2f, movement speed %.2f%n", player, player.getHealth(),
                player.getAttribute(Attributes.ATTACK_DAMAGE).getValue(), player.getAttribute(Attributes.MOVEMENT_SPEED).getValue());
        System.out.println("main hand " + player.getMainHandItem() + ", off hand " + player.getItemInHand(InteractionHand.OFF_HAND));
        for (Entity e : level.getEntities()) {
            if (e.isRemoved()) continue;
            System.out.printf("#%d %s (%s) at %s%s motion %s%n", e.getId(), e.getType().id(), e.getType().getDescription().getString(),
                    new Vec3(e.getX(), e.getY(), e.getZ()), e instanceof LivingEntity l ? String.format(" health %.2f", l.getHealth()) : "",
                    e.getDeltaMovement());
        }
    }

    private void tab() {
        for (Identifier id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id);
            System.out.printf("tab %s \"%s\", icon %s%n", id, tab.getDisplayName().getString(), name(tab.getIconItem()));
            tab.getDisplayItems().forEach(stack -> System.out.println("  " + name(stack)));
        }
    }

    private static String name(ItemStack stack) {
        return stack.getItem().getName().getString() + " (" + stack.getItem() + ")";
    }

    /** Each client entity through its renderer, then the main-hand item through its client item model. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void render() throws IOException {
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(new EntityModelSet());
        for (Entity entity : client.getEntities()) {
            if (entity.isRemoved()) continue;
            EntityRenderer renderer = EntityRendererRegistry.get(entity.getType()).create(context);
            EntityRenderState state = renderer.createRenderState();
            // The partial tick is always 0, so interpolated values sit at the last tick, whereas
            // Minecraft passes the frame's fraction between ticks.
            renderer.extractRenderState(entity, state, 0.0f);
            PoseStack poseStack = new PoseStack();
            poseStack.translate(entity.getX(), entity.getY(), entity.getZ());
            System.out.println("render " + entity + " at age " + state.ageInTicks);
            renderer.submit(state, poseStack, collector, new CameraRenderState());
        }
        ItemStack stack = player.getMainHandItem();
        if (stack.isEmpty()) return;
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        JsonObject itemModel = json("/assets/" + id.namespace() + "/items/" + id.path() + ".json");
        JsonObject model = itemModel == null ? null : itemModel.getAsJsonObject("model");
        if (model == null || !model.get("type").getAsString().equals("minecraft:special")) {
            System.out.println("no special item model for " + id);
            return;
        }
        // Only the inner model's type is read, and the base field that Minecraft uses for
        // particles and transforms is ignored.
        Identifier type = Identifier.parse(model.getAsJsonObject("model").get("type").getAsString());
        NoDataSpecialModelRenderer renderer = Objects.requireNonNull(SpecialModelRenderers.ID_MAPPER.get(type),
                "no special renderer " + type).value().bake(EntityModelSet::new);
        System.out.println("render item " + id + " through " + type);
        // The packed light has full sky light and no block light. It is fixed here, while
        // Minecraft passes the light at the item's position.
        renderer.submit(new PoseStack(), collector, 15 << 20, OverlayTexture.NO_OVERLAY, false, 0);
        System.out.println("  extents " + SubmitNodeCollector.bounds(renderer::getExtents));
    }
}

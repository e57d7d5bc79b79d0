// Stand-in for Minecraft's Component: literal text, or a key translated from the English lang file.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Component {
    private static final Map<String, JsonObject> LANGS = new HashMap<>();

    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    /** A key is looked up in assets/<ns>/lang/en_us.json, ns being its second part; a missing one shows itself. */
    public String getString() {
        // Minecraft looks keys up in one table merged from every namespace's lang files; here only
        // the namespace named by the key's second part is read, so other keys stay untranslated.
        String[] parts = text.split("\\.");
        if (!translatable || parts.length < 2) return text;
        JsonObject lang = LANGS.computeIfAbsent(parts[1], Component::loadLang);
        return lang.has(text) ? lang.get(text).getAsString() : text;
    }

    private static JsonObject loadLang(String namespace) {
        InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) return new JsonObject();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

// Stand-in for Minecraft's AttributeInstance: the base value plus each ADD_VALUE modifier, one per id.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
    }

    public double getValue() {
        return attribute.defaultValue() + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum();
    }

    public void addPermanentModifier(AttributeModifier modifier) {
        // A repeated id replaces the old modifier, whereas Minecraft throws.
        modifiers.put(modifier.id(), modifier);
    }

    public void removeModifier(Identifier id) {
        modifiers.remove(id);
    }
}

// Stand-in for Fabric API's AttachmentType: the key of a value attached to an entity.
package net.fabricmc.fabric.api.attachment.v1;

import net.minecraft.resources.Identifier;

public record AttachmentType<A>(Identifier identifier) {
}

// Stand-in for the loader's block events.
package net.neoforged.neoforge.event.level;

import net.minecraft.world.entity.Entity;
import net.neoforged.bus.api.Event;

public abstract class BlockEvent extends Event {
    private final Entity entity;

    private BlockEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public static final class EntityPlaceEvent extends BlockEvent {
        public EntityPlaceEvent(Entity entity) {
            super(entity);
        }
    }

    /**
     * This stub holds only the entity, while NeoForge's event also lists the placed blocks'
     * snapshots.
     */
    public static final class EntityMultiPlaceEvent extends BlockEvent {
        public EntityMultiPlaceEvent(Entity entity) {
            super(entity);
        }
    }
}

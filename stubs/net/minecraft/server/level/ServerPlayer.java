// Stand-in for the game's server player; broadcastChanges stands for telling the client.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final Menu containerMenu = new Menu();

    public ServerPlayer(Level level) {
        super(level);
    }

    public static final class Menu {
        public boolean changesSent;

        public void broadcastChanges() {
            changesSent = true;
        }
    }
}

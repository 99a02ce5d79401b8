// Stand-in for the game's level; the host advances its time.
package net.minecraft.world.level;

public class Level {
    private final boolean clientSide;
    private long gameTime;

    public Level(boolean clientSide, long gameTime) {
        this.clientSide = clientSide;
        this.gameTime = gameTime;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void advance(int ticks) {
        gameTime += ticks;
    }
}

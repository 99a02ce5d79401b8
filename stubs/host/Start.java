// Stand-in for the game and its loader: loads the mod and plays one placement.
package host;

import com.example.examplemod.ExampleMod;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class Start {
    private static final Item STONE = new BlockItem();

    public static void main(String[] args) {
        new ExampleMod(BusBuilder.builder().build());
        ServerPlayer player = player();
        print("before", player);
        click(player, InteractionHand.MAIN_HAND);
        place(player);
        tick(player, 1);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        print("after", player);
        System.out.println("client told: " + player.containerMenu.changesSent);
    }

    /** Stone: 1 in selected slot 0, 5 in slot 4, 64 in slot 9. */
    public static ServerPlayer player() {
        ServerPlayer player = new ServerPlayer(new Level(false, 100));
        player.getInventory().setItem(0, new ItemStack(STONE, 1));
        player.getInventory().setItem(4, new ItemStack(STONE, 5));
        player.getInventory().setItem(9, new ItemStack(STONE, 64));
        return player;
    }

    public static ItemStack slot(ServerPlayer player, int slot) {
        return player.getInventory().getItem(slot);
    }

    public static void click(ServerPlayer player, InteractionHand hand) {
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, slot(player, 0)));
    }

    public static void place(ServerPlayer player) {
        slot(player, 0).shrink(1);
        NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(player));
    }

    /**
     * Game time advances by the full count, but only one tick event is posted, while the game
     * posts one per tick.
     */
    public static void tick(ServerPlayer player, int ticks) {
        player.level().advance(ticks);
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
    }

    private static void print(String when, ServerPlayer player) {
        System.out.println(when + ": selected slot 0 holds " + slot(player, 0).getCount()
                + ", source slot 9 holds " + slot(player, 9).getCount());
    }
}

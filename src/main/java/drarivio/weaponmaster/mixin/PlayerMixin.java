/*
 * Mixes a PlayerData field into the game's Player and exposes it through IPlayerData, so the
 * server, each client and the tests all read and write one and the same object per player.
 */
package drarivio.weaponmaster.mixin;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

/**
 * Gives every player its own PlayerData.
 */
@Mixin(Player.class)
public abstract class PlayerMixin implements IPlayerData {

	@Unique
	private final PlayerData weaponmaster_ydm$playerData = new PlayerData();

	@Override
	public PlayerData getPlayerData() {
		return weaponmaster_ydm$playerData;
	}
}

package drarivio.weaponmaster.setup.playerdata;

/**
 * Every player carries its PlayerData; PlayerMixin adds this to the game's Player.
 */
public interface IPlayerData {

	/**
	 * The mixin returns one final instance per player, made when the player is made.
	 */
	PlayerData getPlayerData();
}

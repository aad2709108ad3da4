package drarivio.weaponmaster.setup.events_on_client;

/**
 * The local player's settings on the client, as the client handlers last wrote them to the config.
 */
public class ClientOnlyForgeSetup {

	/**
	 * The client handlers write these fields together with the config, and only for packets about
	 * the local player that have setconfig set.
	 */
	public static int[] slotPositions;
	public static int[] slotRotations;
	public static int[] scale;
	public static int[] toggleSlots;
	public static String slotAttachments;
	public static String slotMover;
	public static String blacklist;
	public static String whitelist;
	public static String uniqueItemDisplay;
}

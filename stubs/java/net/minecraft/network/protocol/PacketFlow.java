// Stand-in for the game (Minecraft): the direction a packet travels in.
package net.minecraft.network.protocol;

public enum PacketFlow {
	SERVERBOUND, CLIENTBOUND
}

/* Plain stand-in for the game server's statistics: "used" counts by item id. */
package net.minecraft.server;

public class StatisticList
{
	public static final Statistic[] E = new Statistic[32000];

	static
	{
		for (int i = 0; i < E.length; i++)
		{
			E[i] = new Statistic(16908288 + i, "stat.useItem." + i);
		}
	}
}

/*
 * Adapter that lets code holding only an Object fill a creative tab: the consumer receives the tab
 * output untyped, and the static accept casts it back to add an item, doing nothing for other
 * types.
 */
package net.minecraft.world.item;

import java.util.function.Consumer;

public class CreativeTabHelper implements CreativeModeTab.DisplayItemsGenerator
{
	private final Consumer<Object> itemAdder;

	public CreativeTabHelper(Consumer<Object> itemAdder)
	{
		this.itemAdder = itemAdder;
	}

	public void accept(CreativeModeTab.ItemDisplayParameters params, CreativeModeTab.Output output)
	{
		itemAdder.accept(output);
	}

	public static void accept(Object output, Item item)
	{
		if(output instanceof CreativeModeTab.Output o) o.accept(item);
	}
}

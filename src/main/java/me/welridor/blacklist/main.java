/*
 * Bukkit plugin that cancels chat messages containing a configured banned word and answers two
 * informational commands. Enabling loads and saves the config, then registers this object for chat
 * events. Each chat message is split into words and checked case-insensitively against the
 * "blacklist" string list in the config.
 */
package me.welridor.blacklist;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener{
	public final Logger logger = Logger.getLogger("Minecraft");
    public static main plugin;
    
	@EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent e)
    {
    // Splits on runs of non-letter characters, so "Hi, you!" yields "Hi" and "you". The list is
    // re-read from config for every word, so edits to the loaded config apply at once.
    for(String word: e.getMessage().split("\\P{L}+"))
    if (this.getConfig().getStringList("blacklist").stream().anyMatch(word::equalsIgnoreCase)) {
    // Each matching word sends its own notice, so two banned words produce two messages.
    e.setCancelled(true);
    e.getPlayer().sendMessage(ChatColor.BLACK+"["+"§6"+"BlackList"+"§0"+"] " + ChatColor.RED + "You can not use that word: " + ChatColor.DARK_AQUA + word);
    }
      

    }
	
	
	  public void onEnable() {
		  PluginDescriptionFile pdfFile = getDescription();
		  this.logger.info(pdfFile.getName() + " has been activated. " + pdfFile.getVersion());
		  
		  // Copies bundled defaults into the loaded config before saving, so the file exists with
		  // a blacklist entry.
		  this.getConfig().options().copyDefaults(true);
		  saveConfig();
		  
		   // Without this registration onPlayerChat is never called.
		   Bukkit.getServer().getPluginManager().registerEvents(this, this);
	  
	  }
	  public void onDisable() {
		  PluginDescriptionFile pdfFile = getDescription();
		  String name = pdfFile.getName();
		  this.logger.info(String.valueOf(name) + " has been disabled.");
	  }
	  @Override
	  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		  if (commandLabel.equalsIgnoreCase("bl")) {
			  sender.sendMessage(ChatColor.BLACK + "["+"§6"+"BlackList"+"§0"+"] " + ChatColor.RED + "§lPlugin created by §l§1Kestrel77");
			  return true;
			  }
			  if (commandLabel.equalsIgnoreCase("blacklist")) {
				  sender.sendMessage(ChatColor.BLACK + "["+"§6"+"BlackList"+"§0"+"] "+ ChatColor.RED + "You can not use these words: " + ChatColor.DARK_AQUA + this.getConfig().getStringList("blacklist"));
				  return true;
			  }
			  
			  
			  // Returning false makes Bukkit show the command's usage text.
			  return false;
		  }
	
	  

}

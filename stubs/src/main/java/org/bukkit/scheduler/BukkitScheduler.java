// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Time advances only through tick(), which Bukkit lacks; each call runs due tasks, rescheduling
 * those with a positive period.
 */
public class BukkitScheduler {
	private static class Task {
		long due, period;
		int id;
		boolean cancelled;
		Runnable runnable;
	}

	private final List<Task> tasks = new ArrayList<>();
	private long tick;
	private int lastId;

	public long getTick() {
		return tick;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, 0);
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.due = tick + Math.max(1, delay);
		task.period = period;
		task.runnable = runnable;
		tasks.add(task);
		return task.id = ++lastId;
	}

	public void cancelTask(int id) {
		for (Task task : tasks)
			if (task.id == id) task.cancelled = true;
		tasks.removeIf(task -> task.cancelled);
	}

	public void tick() {
		tick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.due > tick || task.cancelled) continue;
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			if (task.period > 0) task.due += task.period;
			else tasks.remove(task);
		}
	}
}

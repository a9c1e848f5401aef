// Stand-in for Minecraft: runs goals by priority (lower number first); a running goal holds its
// flags, and only a goal of lower number can take them from it.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private record Entry(int priority, Goal goal) {
    }

    private final List<Entry> goals = new ArrayList<>();
    private final List<Entry> running = new ArrayList<>();
    private final Map<Goal.Flag, Entry> holders = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    /** Stops goals that can't go on, starts those that can use and win their flags, then ticks the running ones. */
    public void tick() {
        for (Entry entry : List.copyOf(running))
            if (!entry.goal().canContinueToUse())
                stop(entry);
        for (Entry entry : goals) {
            if (running.contains(entry) || !canTakeFlags(entry) || !entry.goal().canUse())
                continue;
            for (Goal.Flag flag : entry.goal().getFlags()) {
                Entry holder = holders.get(flag);
                if (holder != null)
                    stop(holder);
                holders.put(flag, entry);
            }
            running.add(entry);
            entry.goal().start();
        }
        for (Entry entry : running)
            entry.goal().tick();
    }

    private boolean canTakeFlags(Entry entry) {
        for (Goal.Flag flag : entry.goal().getFlags()) {
            Entry holder = holders.get(flag);
            if (holder != null && (holder.priority() <= entry.priority() || !holder.goal().isInterruptable()))
                return false;
        }
        return true;
    }

    private void stop(Entry entry) {
        running.remove(entry);
        holders.values().removeIf(holder -> holder == entry);
        entry.goal().stop();
    }
}

// Stand-in for Forge 52.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    // A Class subscribes its static @SubscribeEvent methods, an object its instance ones.
    void register(Object target);

    // Calls each listener whose parameter type the event is; true when the event was cancelled.
    boolean post(Event event);
}

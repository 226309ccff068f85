// Stand-in for the Paper API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for(Method method : listener.getClass().getMethods())
            if(method.isAnnotationPresent(EventHandler.class)) handlers.add(Map.entry(listener, method));
        handlers.sort(Comparator.comparing(handler -> handler.getValue().getAnnotation(EventHandler.class).priority()));
    }

    public void callEvent(Object event) {
        for(Map.Entry<Listener, Method> handler : List.copyOf(handlers)) {
            if(!handler.getValue().getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.getValue().invoke(handler.getKey(), event);
            } catch(ReflectiveOperationException e) {
                // An exception stops the remaining handlers here, unlike Bukkit, which logs it and
                // carries on.
                throw new IllegalStateException(e.getCause());
            }
        }
    }
}

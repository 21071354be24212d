// Stand-in for Minecraft's registry; here a registry is also its own key.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();

    public void register(ResourceLocation id, T value) {
        byId.put(id, value);
        ids.put(value, id);
    }

    /**
     * Null on unknown ids; vanilla item and block registries return air.
     */
    public T get(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation getKey(T value) { return ids.get(value); }
    public Set<ResourceLocation> keySet() { return byId.keySet(); }
}

// Stand-in for NeoForge's RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) { this.registry = registry; }

    @SuppressWarnings("unchecked")
    public <T> void register(Registry<T> key, Consumer<RegisterHelper<T>> consumer) {
        // Matches by identity, not registry key.
        if (key == registry) {
            consumer.accept(key::register);
        }
    }

    public interface RegisterHelper<T> {
        void register(ResourceLocation id, T value);
    }
}

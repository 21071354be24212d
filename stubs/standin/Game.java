// Stand-in for NeoForge loading the game (mods, mixins, mod bus, events) and for the launcher's Mixin service.
package standin;

import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.nio.file.*;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.regex.Matcher;
import java.util.stream.Stream;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.registries.*;

import org.objectweb.asm.*;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Game extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    private static IEventBus modBus;
    private final Map<IPropertyKey, Object> properties = new HashMap<>();

    public static void main(String[] args) throws Exception {
        start();
        BuiltInRegistries.ITEM.keySet().forEach(id -> System.out.println("item " + id));
        BuiltInRegistries.FLUID.keySet().forEach(id -> System.out.println("fluid " + id));
    }

    public static synchronized void start() throws Exception {
        if (modBus != null) {
            return;
        }
        // The mod ids are fixed here, where FML builds the list from the mod files it finds.
        ModList.get().mods.addAll(List.of("valnono", "kaleidoscope_tavern", "creategearsandtavern", "vampirism"));
        Path modsToml = Path.of(ClassLoader.getSystemResource("META-INF/neoforge.mods.toml").toURI());
        // The real Mixin applies the configs mods.toml names to each class loaded from now on
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Matcher config = java.util.regex.Pattern.compile("config\\s*=\\s*\"(.+)\"").matcher(Files.readString(modsToml));
        while (config.find()) {
            Mixins.addConfiguration(config.group(1));
        }
        IMixinTransformer transformer = ((Game) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                try {
                    return loader == null ? null : transformer.transformClass(MixinEnvironment.getDefaultEnvironment(), name.replace('/', '.'), bytes);
                } catch (Throwable e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });

        // What KT and CGT register
        BuiltInRegistries.ITEM.register(ResourceLocation.parse("kaleidoscope_tavern:empty_bottle"), new Item());
        BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.parse("creategearsandtavern:kaleidoscope_drink_variant"), new DataComponentType<>());

        // As FML does: read the class files, load those with @Mod or @EventBusSubscriber
        List<Class<?>> modClasses = new ArrayList<>();
        List<String> scanned = List.of(Type.getDescriptor(Mod.class), Type.getDescriptor(EventBusSubscriber.class));
        try (Stream<Path> files = Files.walk(modsToml.getParent().getParent())) {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(annotation -> scanned.contains(annotation.desc))) {
                    modClasses.add(Class.forName(Type.getObjectType(node.name).getClassName()));
                }
            }
        }
        modBus = BusBuilder.builder().build();
        for (Class<?> modClass : modClasses) {
            if (modClass.isAnnotationPresent(Mod.class)) {
                // Only a constructor taking just the mod bus is tried, whereas FML also accepts
                // constructors that take the mod container or the dist.
                modClass.getConstructor(IEventBus.class).newInstance(modBus);
            }
        }
        // This game is a client
        for (Class<?> modClass : modClasses) {
            EventBusSubscriber subscriber = modClass.getAnnotation(EventBusSubscriber.class);
            // Game-bus subscribers and those without the client dist are skipped, whereas FML also
            // registers game-bus ones on the game event bus.
            if (subscriber != null && subscriber.bus() == EventBusSubscriber.Bus.MOD && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                modBus.register(modClass);
            }
        }
        // Only these four registries get a RegisterEvent, while NeoForge posts one for every
        // registry.
        modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
        modBus.post(new RegisterEvent(NeoForgeRegistries.FLUID_TYPES));
        modBus.post(new RegisterEvent(BuiltInRegistries.FLUID));
        modBus.post(new RegisterClientExtensionsEvent());
        modBus.post(new RegisterCapabilitiesEvent());
    }

    public String getName() { return "Game"; }
    public boolean isValid() { return true; }
    public IClassProvider getClassProvider() { return null; }
    public IClassBytecodeProvider getBytecodeProvider() { return this; }
    public ITransformerProvider getTransformerProvider() { return null; }
    public IClassTracker getClassTracker() { return null; }
    public IMixinAuditTrail getAuditTrail() { return null; }
    public Collection<String> getPlatformAgents() { return List.of(); }
    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
    public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
    /**
     * Both overloads ignore runTransformers and read the untransformed class bytes from the system
     * class path.
     */
    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, true, 0); }

    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, readerFlags);
        return node;
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }
    public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }

    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
    public String getPropertyString(IPropertyKey key, String defaultValue) { return getProperty(key, defaultValue); }

    private record Key(String name) implements IPropertyKey {
    }
}

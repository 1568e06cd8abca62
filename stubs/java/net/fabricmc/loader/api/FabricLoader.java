// Stand-in for Fabric Loader, running the real Mixin library.
package net.fabricmc.loader.api;

import com.google.gson.Gson;
import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.*;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.ModInitializer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private static IMixinTransformerFactory factory;
    private final List<Mod> mods = new ArrayList<>();

    private static class Mod {
        Map<String, List<String>> entrypoints;
        List<String> mixins;
    }

    public static FabricLoader getInstance() { return INSTANCE; }
    /**
     * Gives a path relative to the working directory, where Fabric Loader gives the config folder
     * inside the game directory.
     */
    public Path getConfigDir() { return Path.of("config"); }

    public <T> List<T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        for (Mod mod : mods) {
            // A mod whose fabric.mod.json lacks this key throws NullPointerException here, where
            // Fabric Loader simply contributes no entrypoints for it.
            for (String name : mod.entrypoints.get(key)) entrypoints.add(type.cast(Class.forName(name).getConstructor().newInstance()));
        }
        return entrypoints;
    }

    public static void boot() throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
            // Reads entrypoints only as plain class names and mixins only as config names, where
            // Fabric Loader also accepts object forms.
            INSTANCE.mods.add(new Gson().fromJson(new InputStreamReader(url.openStream()), Mod.class));
        }
        INSTANCE.mods.forEach(mod -> mod.mixins.forEach(Mixins::addConfiguration));
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = factory.createTransformer();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain domain, byte[] bytes) {
                // Unlike Fabric Loader, mixins reach only net/minecraft classes loaded after the
                // agent is installed. Returning null from a ClassFileTransformer leaves a class
                // unchanged.
                return name.startsWith("net/minecraft/") ? transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes) : null;
            }
        });
        for (ModInitializer initializer : INSTANCE.getEntrypoints("main", ModInitializer.class)) initializer.onInitialize();
    }

    public static class MixinService extends MixinServiceAbstract implements IGlobalPropertyService {
        private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
        private final ClassLoader loader = getClass().getClassLoader();
        private final Object classes = Proxy.newProxyInstance(loader, new Class<?>[] {IClassProvider.class, IClassBytecodeProvider.class}, (proxy, method, args) -> {
            if (method.getName().equals("findClass")) return Class.forName((String) args[0], false, loader);
            ClassNode node = new ClassNode();
            new ClassReader(loader.getResourceAsStream(((String) args[0]).replace('.', '/') + ".class")).accept(node, args.length > 2 ? (int) args[2] : 0);
            return node;
        });

        private record Key(String name) implements IPropertyKey {}

        public String getName() { return "Fabric"; }
        public boolean isValid() { return true; }
        public IClassProvider getClassProvider() { return (IClassProvider) classes; }
        public IClassBytecodeProvider getBytecodeProvider() { return (IClassBytecodeProvider) classes; }
        public ITransformerProvider getTransformerProvider() { return null; }
        public IClassTracker getClassTracker() { return null; }
        public IMixinAuditTrail getAuditTrail() { return null; }
        public Collection<String> getPlatformAgents() { return List.of(); }
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        public InputStream getResourceAsStream(String name) { return loader.getResourceAsStream(name); }
        public IPropertyKey resolveKey(String name) { return new Key(name); }
        public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
        public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
        public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(getProperty(key), defaultValue); }

        public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory transformerFactory) factory = transformerFactory;
            super.offer(internal);
        }
    }
}

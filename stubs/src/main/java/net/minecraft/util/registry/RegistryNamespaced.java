// Stand-in for the host (Minecraft 1.12.2): the registry behind Biome.REGISTRY, SoundEvent.REGISTRY and Forge's
// registries. Numeric ids are taken but not kept: nothing here looks an object up by its id.
package net.minecraft.util.registry;

public class RegistryNamespaced<K, V> extends RegistrySimple<K, V> {
	public void func_177775_a(int id, K key, V value) {
		func_82595_a(key, value);
	}
}

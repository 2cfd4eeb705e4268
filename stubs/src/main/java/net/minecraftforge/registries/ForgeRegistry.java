// Stand-in for the host (Forge 1.12.2): a registry kept in a vanilla RegistryNamespaced, so both reach one store.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
	private final Class<V> superType;
	private final RegistryNamespaced<ResourceLocation, V> store;

	public ForgeRegistry(Class<V> superType, RegistryNamespaced<ResourceLocation, V> store) {
		this.superType = superType;
		this.store = store;
	}

	@Override
	public Class<V> getRegistrySuperType() {
		return superType;
	}

	@Override
	public void register(V value) {
		if (value.getRegistryName() == null)
			throw new IllegalArgumentException("Can't use a null-name for the registry, object " + value);
		// The id is the current name count and a repeated name is not checked here, whereas Forge
		// throws when another object takes a used name.
		store.func_177775_a(store.func_148742_b().size(), value.getRegistryName(), value);
	}

	@Override
	@SafeVarargs
	public final void registerAll(V... values) {
		for (V value : values)
			register(value);
	}

	@Override
	public V getValue(ResourceLocation key) {
		return store.func_82594_a(key);
	}

	@Override
	public Collection<V> getValuesCollection() {
		Collection<V> values = new ArrayList<>();
		store.forEach(values::add);
		return values;
	}
}

/*
 * Loads the mod's classes through Loader.load with Side.CLIENT and checks that Host.assertLoaded
 * gives back the client proxy class. It then has RenderingRegistry fill a fresh map with entity
 * renderers and compares the counts with the Host lists.
 */
package velrolia;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LoadClientTest {
	@Test
	void theClientLoadsEveryElementAndGetsItsProxyRenderersAndModels() throws Exception {
		Object mod = Loader.load(Side.CLIENT, null, Collections.singletonList(Host.modClasses()));
		assertEquals("velrolia.ClientProxyVelroliaMod", Host.assertLoaded(mod).getClass().getName());
		Map<Class<? extends Entity>, Render<? extends Entity>> renderers = new HashMap<>();
		// The map starts empty, so its size after loading is exactly the number of renderers
		// registered. It must match Host.ENTITIES one for one, and ModelLoader.customModels must
		// match Host.ITEMS.
		RenderingRegistry.loadEntityRenderers(new RenderManager(), renderers);
		assertEquals(Host.ENTITIES.size(), renderers.size());
		assertEquals(Host.ITEMS.size(), ModelLoader.customModels.size());
	}
}

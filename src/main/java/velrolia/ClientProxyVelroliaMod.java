package velrolia;

import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

/**
 * Client-side proxy. Only preInit does work here; the other lifecycle hooks are left empty.
 */
public class ClientProxyVelroliaMod implements IProxyVelroliaMod {
	@Override
	public void init(FMLInitializationEvent event) {
	}

	@Override
	public void preInit(FMLPreInitializationEvent event) {
		// Lets the OBJ loader resolve models under the velrolia domain. Without it, .obj models
		// in this mod's assets are not picked up.
		OBJLoader.INSTANCE.addDomain("velrolia");
	}

	@Override
	public void postInit(FMLPostInitializationEvent event) {
	}

	@Override
	public void serverLoad(FMLServerStartingEvent event) {
	}
}

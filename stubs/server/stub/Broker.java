/*
 * Stand-in for the push service's MQTT broker: moquette, in process on 127.0.0.1:1883, anonymous,
 * kept in memory.
 */
package stub;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.util.Properties;

public class Broker {
	public static final int PORT = 1883;
	static final String STARTED = "stub.broker.started";

	/** Starts the broker once per JVM (a second call, from any class loader, does nothing). */
	public static synchronized void start() throws Exception {
		if (System.getProperty(STARTED) != null)
			return;
		Properties p = new Properties();
		p.setProperty("host", "127.0.0.1");
		p.setProperty("port", String.valueOf(PORT));
		p.setProperty("allow_anonymous", "true");
		p.setProperty("persistence_enabled", "false");
		p.setProperty("telemetry_enabled", "false");
		new Server().startServer(new MemoryConfig(p));
		System.setProperty(STARTED, "127.0.0.1:" + PORT);
	}
}

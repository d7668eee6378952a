// Stand-in for the Tingyun NBS agent's harvest switch (com.networkbench.agent.impl.harvest.Harvest).
// There is no harvest server here, so network and web-page collection is off.
package com.networkbench.agent.impl.harvest;

public class Harvest {
    public static boolean isHttp_network_enabled() {
        return false;
    }
}

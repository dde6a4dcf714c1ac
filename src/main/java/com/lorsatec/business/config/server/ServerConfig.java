/*
 * Publishes server URLs and the push host and port into IntentExtras from one shared instance. The
 * host comes from a compile-time Environment constant unless a system property overrides it.
 */
package com.lorsatec.business.config.server;

import com.lorsatec.voucher.app.config.IntentExtras;

public class ServerConfig
{
    /**
     * Fixed at compile time, so refresh and reload always take the ALI_PUB branch.
     */
    public static final Environment environment = Environment.ALI_PUB;

    /** A host that, when set, every server address points at instead (runs and tests on this machine). */
    public static final String HOST_SETTING = "business.server.host";

    private static ServerConfig instance;

    static
    {
        instance = new ServerConfig();
    }

    private ServerConfig()
    {
    }

    public static ServerConfig getInstance()
    {
        return instance;
    }

    private void setServerHost(String host)
    {
        host = System.getProperty(HOST_SETTING, host);
        IntentExtras.put("SERVICES_URL", "http://" + host + ":8088/");
        IntentExtras.put("SERVICES_URL_IMAGE", "http://" + host + ":8080/");
        IntentExtras.put("services_push_host", host);
        IntentExtras.put("services_push_port", 8089);
        IntentExtras.put("BACKSTAGE_URL", "http://" + host + ":8080/admin/");
    }

    private void applyEnvironmentHost()
    {
        if (Environment.LT66 == environment)
        {
            setServerHost("192.168.1.66");
        }
        else if (Environment.ALI_TEST == environment)
        {
            setServerHost("203.0.113.10");
        }
        else if (Environment.ALI_PUB == environment)
        {
            setServerHost("203.0.113.20");
        }
    }

    /**
     * Re-applies the environment host, overwriting any host written earlier by useTestServer.
     */
    public void refresh()
    {
        applyEnvironmentHost();
    }

    public void reload()
    {
        applyEnvironmentHost();
    }

    public void useTestServer()
    {
        setServerHost("203.0.113.10");
    }
}

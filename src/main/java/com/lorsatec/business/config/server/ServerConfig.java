package com.lorsatec.business.config.server;

import com.lorsatec.common.app.config.ServiceConfig;

public class ServerConfig
{
    public static final Environment2 environment = Environment2.ALI_PUB;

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
        ServiceConfig.put("SERVICES_URL", "http://" + host + ":8088/");
        ServiceConfig.put("SERVICES_URL_IMAGE", "http://" + host + ":8080/");
        ServiceConfig.put("services_push_host", host);
        ServiceConfig.put("services_push_port", 8089);
    }

    private void applyEnvironmentHost()
    {
        if (Environment2.LT66 == environment)
        {
            setServerHost("192.168.1.66");
        }
        else if (Environment2.ALI_TEST == environment)
        {
            setServerHost("203.0.113.10");
        }
        else if (Environment2.ALI_PUB == environment)
        {
            setServerHost("203.0.113.20");
        }
    }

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

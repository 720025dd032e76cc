package com.galdetia.pocstar.common.bean.entity;

import com.galdetia.pocstar.network.ServerOption;

/**
 * A preset server platform the login-config screen offers: its name and its server addresses.
 */
public class ServerPlatform {

    public String name;
    public ServerOption option;

    public ServerPlatform() {
    }

    public ServerPlatform(String name, ServerOption option) {
        this.name = name;
        this.option = option;
    }

    public String getName() {
        return name;
    }

    public ServerOption getOption() {
        return option;
    }

    @Override
    public String toString() {
        return "ServerPlatform{name='" + name + "', option=" + option + '}';
    }
}

package app.dispatch;

import attributes.AttributeStore;

import plugins.ClientConfig;

/**
 * An HTTP client as its plugins see it: the configuration it was built with, and the attributes
 * its plugins share.
 */
public final class Client {
    public final ClientConfig config;
    public final AttributeStore attributes = new AttributeStore();

    public Client(ClientConfig config) {
        this.config = config;
    }
}

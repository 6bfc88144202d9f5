package com.draderel.busines.applicationmarket;

/**
 * A subscribed plugin's own web page, opened from its home-screen tile with the page's "url" in
 * the bundle: the plugin page screen, with its print call.
 */
public class PluginWebviewAct extends PluginOrderAct {
}

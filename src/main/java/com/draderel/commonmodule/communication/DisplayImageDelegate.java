package com.draderel.commonmodule.communication;

/**
 * The image part of OkHttpClientManager; pictures are shown through the image loaders.
 */
public class DisplayImageDelegate {
}

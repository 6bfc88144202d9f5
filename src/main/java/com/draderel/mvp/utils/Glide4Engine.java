package com.draderel.mvp.utils;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to the media picker (SmartMediaPicker.withImageEngine). The picker in
 * this build is a stand-in that loads no pictures itself, so the engine has nothing to load.
 */
public class Glide4Engine implements ImageEngine {
}

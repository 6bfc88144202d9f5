// Stand-in for Matisse's image engine type (bundled in SmartMediaPicker, JitPack only, not served):
// what SmartMediaPicker.Builder.withImageEngine takes; the stand-in picker loads no images.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}

package com.draderel.lpr.core;

import com.draderel.lpr.bean.Plate;
import com.draderel.lpr.config.HyperLPRParameter;

/**
 * STAND-IN for the native HyperLPR plate-recognition engine (its .so and model files are not
 * available here): it keeps the recognizer context and recognises no plate in any frame, so the
 * camera screens run and a plate is typed in by hand.
 */
public class HyperLPRCore {
    private HyperLPRParameter parameter;

    public void createRecognizerContext(HyperLPRParameter parameter) {
        this.parameter = parameter;
    }

    /**
     * @return 识别到的车牌；没有识别引擎时总是空数组
     */
    public Plate[] plateRecognitionFromImage(int[] argb, int height, int width, int rotation, int maxNum) {
        return new Plate[0];
    }

    public void release() {
        parameter = null;
    }
}

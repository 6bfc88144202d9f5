/*
 * Named integer codes kept in an interface so implementers and callers share them.
 */
package com.draderel.commonmodule.voice;

public interface MainHandlerConstant {
	int PRINT = 0;
	int UI_CHANGE_INPUT_TEXT_SELECTION = 1;
    int UI_CHANGE_SYNTHES_TEXT_SELECTION = 2;
    int INIT_SUCCESS = 2;
}

// Stand-in for SmartMediaPicker (com.github.BzCoder:SmartMediaPicker, JitPack only, not served):
// what the picker opens.
package me.bzcoder.mediapicker.config;

public enum MediaPickerEnum { CAMERA, PHOTO_PICKER, BOTH }

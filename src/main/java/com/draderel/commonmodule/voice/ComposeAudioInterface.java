package com.draderel.commonmodule.voice;

/**
 * 合成功能的回调接口
 *
 *
 */
public interface ComposeAudioInterface {
	/**
	 * 合成成功后处理回调
	 */
	void composeSuccess();

	/**
	 * 合成失败后处理的回调
	 */
	void composeFail();

	/**
	 * 更新合成的进度
	 *
	 * @param progress
	 */
	void updateComposeProgress(int progress);
}

/*
 * Concatenates raw 16-bit mono PCM files into one MP3. Each file is read in 1024-byte chunks,
 * every sample is scaled by gain, and the result is fed to LameUtil and written to destPath.
 * audioLength is one byte budget shared by all files, so once it is spent each later file is
 * opened, read once and closed without output. The work runs on the calling thread. Only
 * composeSuccess is posted to the main thread, and a failure is just logged.
 */
package com.draderel.commonmodule.voice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.czt.mp3recorder.util.LameUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 关于Audio的功能函数
 *
 */
public class AudioFunction {
	
	final private static String TAG = "AudioFunction";


	/**
	 * 合成音频文件
	 * @param paths
	 * @param destPath
	 * @param gain
	 * @param audioLength
	 */
	public static void ComposeAudio(final List<String> paths, final String destPath, final float gain, int audioLength, final ComposeAudioInterface composeAudioInterface){
		final Handler handler = new Handler(Looper.getMainLooper());
				Log.d(TAG, "ComposeAudio: size of paths:" + paths.size());
				byte[] buf = new byte[8480];
				FileOutputStream outputStream = FileFunction.GetFileOutputStreamFromFile(destPath);
				LameUtil.init(44100, 1, 44100, 128, 7);
				boolean composed = true;
				try {
					for(String path:paths){
						Log.d(TAG, "ComposeAudio: " + path);
						FileInputStream inputStream = FileFunction.GetFileInputStreamFromFile(path);
						short[] wrapShort = new short[512];
						// 每次处理两个字节
						byte[] bytes = new byte[1024];
						int size = 0;
						while (true) {
							size = inputStream.read(bytes);
							// Two bytes make one sample, ordered per Variable.isBigEnding. A full
							// 1024-byte read gives 512 samples, exactly filling wrapShort. At end
							// of stream size is -1, so wrapSize is 0 and nothing is converted.
							int wrapSize = size / 2;
							for (int i = 0; i < wrapSize; i++) {
								int j = i * 2;
								int data = (int) (gain * (CommonFunction.GetShort(bytes[j], bytes[j + 1], Variable.isBigEnding)));
								// The cast keeps only the low 16 bits, so a scaled value past the
								// short range wraps: gain 2 on 20000 gives 40000, stored as
								// -25536.
								wrapShort[i] = (short) data;
							}

							// The budget is checked after subtracting but before encoding, so the
							// chunk that spends it is dropped. With audioLength 1500, the first
							// 1024 bytes are encoded, leaving 476. The second read brings it to
							// -548 and stops the loop.
							audioLength -= size;
							// 输入流结束或已达到指定长度时结束
							if (size < 0 || audioLength <= 0) {
								try{
									inputStream.close();
								}catch (IOException e){
									Log.e(TAG, "关闭合成输入音频流异常");
								}
								break;
							}
							if (wrapSize > 0) {
								// The input is mono, so the same buffer is passed as both the left
								// and right channel.
								int encodedSize = LameUtil.encode(wrapShort, wrapShort, wrapSize, buf);
								if (encodedSize > 0) {
									outputStream.write(buf, 0, encodedSize);
								}

							}

						}

					}
				}catch (Exception e){
					e.printStackTrace();
					composed = false;
				}

				// Flush, stream close and LameUtil.close run even after a failure above, so the
				// encoder and output file are always released.
				try {
					int flushResult = LameUtil.flush(buf);
					if (flushResult > 0) {
						outputStream.write(buf, 0, flushResult);
					}
				} catch (Exception e) {
					Log.e(TAG, "释放ComposeAudio LameUtil异常");
					composed = false;
				}finally {
					try {
						outputStream.close();
					} catch (Exception e) {
						Log.e(TAG, "关闭合成输出音频流异常");
					}
					LameUtil.close();
				}
				if (!composed) {
					Log.e(TAG, "ComposeAudio: 合成失败");
					return;
				}
				Log.d(TAG, "ComposeAudio: 成功合成了");
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(composeAudioInterface != null){
							composeAudioInterface.composeSuccess();
						}
					}
				});

	}
}

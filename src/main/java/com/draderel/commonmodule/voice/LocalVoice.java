/*
 * Turns the amounts found in a text into one spoken clip assembled from prerecorded pieces. play
 * pulls the numbers out of the text and spells the first one or two in Chinese uppercase digits
 * and units with number2CNMontrayUnit. It then maps every character, plus intro, 元 and discount
 * clips, to a .pcm file under Variable.StorageDirectoryPath. compose merges those clips on a
 * background thread through AudioFunction.ComposeAudio into a timestamp-named .mp3, plays it with
 * the shared static MediaPlayer and deletes it when playback completes.
 */
package com.draderel.commonmodule.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.google.gson.Gson;
import com.draderel.commonmodule.utils.LogUtils;
import com.draderel.commonmodule.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 本地声音合成
 */

public class LocalVoice {
    private static MediaPlayer mediaPlayer;

    private static LocalVoice instance;
    private static String finalVoiceUrl;
    /**
     * Held by the merging thread during ComposeAudio and by the playback thread until its clip
     * finishes, so a later merge or playback waits for the current clip.
     */
    private static Object composeLock = new Object();
    private static Lock lock = new Lock();

    private LocalVoice() {
        instance = LocalVoice.this;
    }

    public static LocalVoice getInstance() {
        if (instance == null) {
            instance = new LocalVoice();
        }
        return instance;
    }

    /**
     * Every amount found is converted, and any of them can throw, but only the first two are
     * spoken. A null or number-free text does nothing, and an integer part longer than five digits
     * throws before any audio is built. Example: "收款12.50元" gives ["12.50"], spelled 壹拾贰点伍, so the
     * paths are intro, 壹, 拾, 贰, 点, 伍 and 元.
     */
    public static void play(Context ctx, String text) throws Exception {
        Log.d("jack", "play: text:" + text);
        List<String> list = filterMoney(text);
        List<String> locationCNList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (String moneyStr : list) {
                Log.d("jack", "play: moneyStr:" + moneyStr);
                String result = LocalVoice.number2CNMontrayUnit(moneyStr);
                Log.d("jack", "play: result:" + result);
                locationCNList.add(result);
            }
            if (list.size() == locationCNList.size()) {
                int i;
                List<String> paths = new ArrayList<>();
                // The channel name picks the intro clip, and unknown names fall back to first.pcm.
                String channelName = Utils.getChannelName(ctx);
                switch (channelName) {
                    case "nmt_oem":
                        paths.add(Variable.StorageDirectoryPath + "nmt.pcm");
                        break;
                    case "oem":
                        paths.add(Variable.StorageDirectoryPath + "oem.pcm");
                        break;
                    default:
                        paths.add(Variable.StorageDirectoryPath + "first.pcm");
                        break;
                }
                // Each character of the spelled amount names its own clip, so a file such as 壹.pcm
                // or 点.pcm must exist for every character the converter can emit.
                for (i = 0; i < locationCNList.get(0).length(); i++) {
                    paths.add(Variable.StorageDirectoryPath + locationCNList.get(0).substring(i, i + 1) + ".pcm");
                }

                // A second amount is read after an extra 元 and the discount clip, and the closing
                // 元 below follows whichever amount came last.
                if (locationCNList.size() > 1) {
                    paths.add(Variable.StorageDirectoryPath + "元.pcm");
                    paths.add(Variable.StorageDirectoryPath + "discount.pcm");
                    for (i = 0; i < locationCNList.get(1).length(); i++) {
                        paths.add(Variable.StorageDirectoryPath + locationCNList.get(1).substring(i, i + 1) + ".pcm");
                    }
                }
                paths.add(Variable.StorageDirectoryPath + "元.pcm");
                String fileName = System.currentTimeMillis() + ".mp3";
                finalVoiceUrl = Variable.StorageDirectoryPath;
                Log.e("jack", "play: paths " + new Gson().toJson(paths));
                Log.e("jack", "play: finalVoiceUrl= " + finalVoiceUrl + fileName);
                compose(paths, finalVoiceUrl + fileName);
            }
        }
    }

    /**
     * Returns at once, because merging and playback run on two background threads. On
     * composeSuccess a second thread plays the merged file and stays in lockWait until the
     * completion listener deletes it and calls lockNotify. composeFail and progress updates do
     * nothing, so a failed merge plays nothing.
     */
    public static void compose(final List<String> paths, final String composeVoiceUrl) {
        final long start = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (composeLock) {
                    AudioFunction.ComposeAudio(paths, composeVoiceUrl, 0.5f, 1058400, new ComposeAudioInterface() {
                        @Override
                        public void composeSuccess() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    synchronized (composeLock) {
                                        LogUtils.d("播放开始");
                                        try {
                                            if (mediaPlayer == null) {
                                                mediaPlayer = new MediaPlayer();
                                            }
                                            mediaPlayer.reset();
                                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    LogUtils.d("播放完成");
                                                    LogUtils.d(" total Time:" + (System.currentTimeMillis() - start) / 1000);
                                                    File file = new File(composeVoiceUrl);
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                    lock.lockNotify();
                                                }
                                            });
                                            mediaPlayer.setDataSource(composeVoiceUrl);
                                            mediaPlayer.prepare();
                                            mediaPlayer.start();
                                            // 使用Lock进行锁定，解开锁的时机为：播放完成之后,解锁后等待下次播放
                                            lock.lockWait();
                                        } catch (Exception e) {
                                            // If setDataSource, prepare or start throws, lockWait
                                            // is never reached and the thread simply gives up
                                            // composeLock.
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }).start();
                        }

                        @Override
                        public void composeFail() {
                        }

                        @Override
                        public void updateComposeProgress(int i) {

                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 提取String中的金额[0-9,.]。
     *
     * @param text
     * @return 返回金额
     */
    private static List<String> filterMoney(String text) {
        try {
            List<String> list = new ArrayList<String>();
            // The decimal alternative is tried first, so 12.50 is captured whole rather than as 12
            // and 50. 1.2.3 gives 1.2 and 3.
            Pattern p = Pattern.compile("(\\d+\\.\\d+)|(\\d+)");// 提取数字和小数
            Matcher m = p.matcher(text);
            while (m.find()) {
                list.add(m.group());
            }
            return list;
        } catch (Exception e) {
            // A null text makes matcher throw and lands here, and play treats the null as no
            // amounts.
            return null;
        }
    }

    /*
     * 中文金额大写相关的数据
     */

    public static final String[] CN_UPPER_NUMBER = {"零", "壹", "贰", "叁", "肆",  //
            "伍", "陆", "柒", "捌", "玖"};

    /**
     * The index is the count of digits to the right of the current one, so 0 is 点 and 4 is 万. 点
     * also serves as the decimal point and as a placeholder after the ones digit that is cut
     * later.
     */
    public static final String[] CN_UPPER_MONETRAY_UNIT = {"点", "拾",  // 
            "佰", "仟", "万"};

    /**
     * 把金额数字转成中文金额大写。目前最多支持到"万",如果要继续支持"十万"、"百万"等，则继续添加
     *
     * @param moneyStr 要转换的金额字符串
     * @return 转换后的中文金额字符串
     */
    public static String number2CNMontrayUnit(String moneyStr) throws Exception {
        // Cleared when the last character appended is a unit that must stay. Otherwise the
        // trailing 点 placeholder after the ones digit is removed at the end.
        boolean isNeedCut = true;
        String[] splitPoint = moneyStr.split("\\.");
        moneyStr = splitPoint[0];
        char[] array = moneyStr.toCharArray();// 将金额转换成字符数组
        if (array.length > 5) { // 大于5位数字抛出异常
            throw new Exception("金额不能超过5位数 过万");
        }
        StringBuffer result = new StringBuffer(); // 构造StringBuffer，拼凑中文金额大写
        for (int i = 0; i < array.length; i++) {
            char c = array[i];
            if (c != '0') {
                result.append(CN_UPPER_NUMBER[Character.getNumericValue(c)]
                        + CN_UPPER_MONETRAY_UNIT[array.length - i - 1]);
                // allZero ends the loop once only zeros remain, so 1000 becomes 壹仟 and 1010
                // becomes 壹仟零壹拾, with no trailing 零.
                if (allZero(array, i)) {
                    isNeedCut = false;
                    break;
                }
            } else {
                // A leading zero, as in 0 or 05, is spoken as 零. A lone 0 has no unit to cut, so
                // it stays 零.
                if (i == 0) {
                    result.append(CN_UPPER_NUMBER[0]);
                    if (i == array.length - 1) {
                        isNeedCut = false;
                    }
                } else {
                    // 其他位是0则判断前一位是否为0
                    if (array[i - 1] != '0') {
                        // A run of zeros collapses to one 零: 1001 builds 壹仟零壹点 and returns 壹仟零壹.
                        result.append(CN_UPPER_NUMBER[0]);
                    }
                }

            }
        }
        System.out.println("isNeedCut:" + isNeedCut);
        // Removes the placeholder 点 after a nonzero ones digit, so 12 builds 壹拾贰点 and returns 壹拾贰.
        if (isNeedCut) {
            result.deleteCharAt(result.length() - 1);
        }
        // Only one or two fraction digits are read, so a longer fraction adds nothing.
        if (splitPoint.length > 1) {
            char[] point = splitPoint[1].toCharArray();
            if (point.length == 2) {

                boolean firstNum = point[0] != '0';
                boolean secNUm = point[1] != '0';
                // A zero second digit is dropped and a zero first digit is spoken: .50 gives 点伍,
                // .05 gives 点零伍 and .00 gives nothing.
                if (firstNum || secNUm) {
                    result.append(CN_UPPER_MONETRAY_UNIT[0]);
                    result.append(CN_UPPER_NUMBER[Character.getNumericValue(point[0])]);

                    if (secNUm) {
                        result.append(CN_UPPER_NUMBER[Character.getNumericValue(point[1])]);
                    }
                }

            }
            if (point.length == 1) {
                if (point[0] != '0') {
                    result.append(CN_UPPER_MONETRAY_UNIT[0]);
                    result.append(CN_UPPER_NUMBER[Character.getNumericValue(point[0])]);
                }

            }
        }
        return result.toString();
    }

    /**
     * 判断第i位之后的数组是否全为0
     *
     * @param array
     * @param i
     * @return
     */
    private static boolean allZero(char[] array, int i) {
        // Returns false when i is the last index, which keeps isNeedCut true so the ones-digit
        // placeholder is removed.
        int temp = i + 1;
        if (temp >= array.length) {
            return false;
        }
        for (int j = temp; j < array.length; j++) {
            if (array[j] != '0') {
                return false;
            }
        }
        return true;
    }
}
